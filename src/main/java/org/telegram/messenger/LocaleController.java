package org.telegram.messenger;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * The app's strings.
 */
public class LocaleController {

    public static boolean isRTL = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

    /**
     * The key names the string for translations; this app has one language.
     */
    public static String getString(String key, int res) {
        return getString(res);
    }

    public static String getString(int res) {
        return ApplicationLoader.applicationContext.getString(res);
    }
}
