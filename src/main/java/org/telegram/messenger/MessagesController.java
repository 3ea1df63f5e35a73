/*
 * Per-account controller that starts MediaDownloadService when a scheduled download is due.
 * checkingDownload stops a second start while one is in progress.
 */
package org.telegram.messenger;

import android.content.Intent;

import androidx.core.content.ContextCompat;

/**
 * Per-account controller; here it starts a scheduled media download.
 */
public class MessagesController extends BaseController {

    public boolean checkingDownload;

    private static volatile MessagesController[] Instance = new MessagesController[UserConfig.MAX_ACCOUNT_COUNT];

    public static MessagesController getInstance(int num) {
        MessagesController localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (MessagesController.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new MessagesController(num);
                }
            }
        }
        return localInstance;
    }

    public MessagesController(int num) {
        super(num);
    }

    /**
     * Starts MediaDownloadService once when a scheduled download is due; the service's onDestroy
     * resets checkingDownload.
     */
    public void checkScheduledDownload() {
        // Returns when a download was already started, no download is scheduled in UserConfig, or
        // DownloadManagerController reports nothing to download.
        if (checkingDownload || !UserConfig.getInstance(currentAccount).downloadScheduled || !DownloadManagerController.getInstance(currentAccount).needDownload()) {
            return;
        }
        // Set before starting, so a call in the meantime returns at the first check.
        checkingDownload = true;
        // ContextCompat picks startForegroundService on Android versions that require it and
        // startService before them.
        ContextCompat.startForegroundService(ApplicationLoader.applicationContext, new Intent(ApplicationLoader.applicationContext, MediaDownloadService.class));
    }
}
