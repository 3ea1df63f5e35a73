package org.telegram.messenger;

/**
 * The app's strings.
 */
public class LocaleController {

    public static String getString(int res) {
        return ApplicationLoader.applicationContext.getString(res);
    }
}
