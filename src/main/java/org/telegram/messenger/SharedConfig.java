package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide settings, read from SharedPreferences when the app starts.
 */
public class SharedConfig {

    public static boolean activedVpn;
    /** Start and end of the download window in minutes since midnight; equal values allow all day. */
    public static int autoDownloadStartTime;
    public static int autoDownloadEndTime;
    public static int theredDownloadCount = 3;
    /** Time of the next regular interstitial request. */
    public static long lastAdsReqTime;
    public static boolean defaultTheme = true;

    private static SharedPreferences getPreferences() {
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
    }

    public static void loadConfig() {
        SharedPreferences preferences = getPreferences();
        activedVpn = preferences.getBoolean("activedVpn", false);
        autoDownloadStartTime = preferences.getInt("autoDownloadStartTime", 0);
        autoDownloadEndTime = preferences.getInt("autoDownloadEndTime", 0);
        theredDownloadCount = preferences.getInt("theredDownloadCount", 3);
        lastAdsReqTime = preferences.getLong("lastAdsReqTime", 0);
        defaultTheme = preferences.getBoolean("defaultTheme", true);
    }

    public static void setLastAdsReq(long time) {
        getPreferences().edit().putLong("lastAdsReqTime", time).apply();
    }
}
