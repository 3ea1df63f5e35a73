/*
 * Holds one settings object per account slot, each backed by its own preferences file named after
 * the slot, such as "userconfig2" for slot 2. getInstance creates an account's object lazily and
 * caches it. The constructor loads the download flag once, and setDownloadScheduled updates the
 * field and writes it back.
 */
package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per-account settings, kept in SharedPreferences.
 */
public class UserConfig {

    public static final int MAX_ACCOUNT_COUNT = 4;
    public static int selectedAccount;

    public boolean downloadScheduled;

    private final int currentAccount;

    private static volatile UserConfig[] Instance = new UserConfig[MAX_ACCOUNT_COUNT];

    /**
     * num must be 0 to 3; other values throw ArrayIndexOutOfBoundsException. The slot is checked
     * again inside the lock, so two threads racing on a first call build only one object.
     */
    public static UserConfig getInstance(int num) {
        UserConfig localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (UserConfig.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new UserConfig(num);
                }
            }
        }
        return localInstance;
    }

    public UserConfig(int instance) {
        currentAccount = instance;
        downloadScheduled = getPreferences().getBoolean("downloadScheduled", false);
    }

    private SharedPreferences getPreferences() {
        return ApplicationLoader.applicationContext.getSharedPreferences("userconfig" + currentAccount, Context.MODE_PRIVATE);
    }

    public void setDownloadScheduled(boolean value) {
        downloadScheduled = value;
        getPreferences().edit().putBoolean("downloadScheduled", value).apply();
    }
}
