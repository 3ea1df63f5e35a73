package org.telegram.messenger;

import android.util.Log;

/**
 * The app's error log.
 */
public class FileLog {

    public static void e(Throwable e) {
        Log.e("tmessages", "", e);
    }
}
