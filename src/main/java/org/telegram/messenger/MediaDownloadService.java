/*
 * Foreground service that runs a media download for the account selected when it is created.
 * onStartCommand shows an ongoing notification with a cancel action and asks storage for the
 * messages to download, tagged with a fresh class guid. The matching messagesDidLoad reply is
 * filtered and handed to DownloadManagerController, which reports back through currentProgress.
 * The service stops itself on an empty reply, at 100 percent or on the stop action. onDestroy then
 * cancels the remaining files and removes the notification.
 */
package org.telegram.messenger;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.SparseArray;

import java.util.ArrayList;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.ui.LaunchActivity;

public class MediaDownloadService extends Service implements NotificationCenter.NotificationCenterDelegate, DownloadManagerController.DownloadDelegate {

    private NotificationCompat.Builder builder;
    private NotificationManager mNotificationManager;
    /**
     * Read from the intent's force extra and passed on as forceDownload; when it is false,
     * onDestroy clears the scheduled-download flag.
     */
    private boolean force;
    private int classGuid;

    /**
     * The last percent reported; it is the starting text if the notification is built after
     * progress has arrived.
     */
    private int currentProgress = 0;
    /**
     * Fixed at construction, so switching accounts later does not move a running service.
     */
    private int currentAccount = UserConfig.selectedAccount;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Registers as the controller's delegate on construction, replacing any earlier one;
     * cancelAllFiles clears it again.
     */
    public MediaDownloadService() {
        super();
        DownloadManagerController.getInstance(currentAccount).setDelegate(this);
    }

    @Override
    public void onDestroy() {
        try {
            stopForeground(true);
        } catch (Throwable ignore) {
        }
        // Only a run that was not forced clears the scheduled flag.
        if (!force) {
            UserConfig.getInstance(currentAccount).downloadScheduled = false;
            UserConfig.getInstance(currentAccount).setDownloadScheduled(false);
        }
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.messagesDidLoad);
        // Cancels the remaining loads; this also ends the controller's batch and clears its
        // delegate.
        DownloadManagerController.getInstance(currentAccount).cancelAllFiles();
        MessagesController.getInstance(currentAccount).checkingDownload = false;
        if (mNotificationManager != null) {
            mNotificationManager.cancel(1011);
        } else {
            NotificationManagerCompat.from(ApplicationLoader.applicationContext).cancel(1011);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any action ends handling here; only stop has an effect.
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals("stop")) {
                try {
                    stopForeground(true);
                } catch (Throwable ignore) {
                }
                stopSelf();
            }
            return START_NOT_STICKY;
        }
        if (intent != null) {
            force = intent.getBooleanExtra("force", false);
        }
        // A new guid on each start, so didReceivedNotification accepts only the reply to this
        // request.
        classGuid = ConnectionsManager.generateClassGuid();
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.messagesDidLoad);
        MessagesStorage.getInstance(currentAccount).loadInternalMessages(classGuid, 1);
        // Built once; later starts reuse the existing notification.
        if (builder == null) {
            Intent msgIntent = new Intent(ApplicationLoader.applicationContext, LaunchActivity.class);
            msgIntent.setAction("org.tmessages.opendownloads");
            msgIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Tapping the notification opens LaunchActivity with the open-downloads action.
            PendingIntent pendingIntent = PendingIntent.getActivity(ApplicationLoader.applicationContext, 0, msgIntent, PendingIntent.FLAG_MUTABLE);
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            builder = new NotificationCompat.Builder(this);
            builder.setWhen(System.currentTimeMillis());
            builder.setSmallIcon(android.R.drawable.stat_sys_download);
            builder.setContentIntent(pendingIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationsController.checkOtherNotificationsChannel();
                builder.setChannelId(NotificationsController.OTHER_NOTIFICATIONS_CHANNEL);
            }
            builder.setOngoing(true);
            builder.setContentText(currentProgress + "%");
            builder.setContentTitle(LocaleController.getString(R.string.downloadingFiles));
            builder.setProgress(100, currentProgress, false);

            Intent stopIntent = new Intent(ApplicationLoader.applicationContext, MediaDownloadService.class);
            stopIntent.setAction("stop");
            // The cancel button sends the stop action back to this service.
            PendingIntent stopPendingIntent = PendingIntent.getService(ApplicationLoader.applicationContext, 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            builder.addAction(android.R.drawable.ic_menu_close_clear_cancel, LocaleController.getString(R.string.cancel), stopPendingIntent);

            // Id 1011 is shared by startForeground, the progress updates and the cancels in
            // onDestroy.
            startForeground(1011, builder.build());
            mNotificationManager.notify(1011, builder.build());
        }
        return START_NOT_STICKY;
    }

    /**
     * At 100 percent or more the service stops; otherwise the text and bar are updated, and forced
     * shows an indeterminate bar. Does nothing until onStartCommand has built the notification.
     */
    private void updateProgress(int progress, boolean forced) {
        if (builder == null) {
            return;
        }
        if (progress >= 100) {
            stopSelf();
        } else {
            builder.setContentText(progress + "%");
            builder.setProgress(100, progress, forced);
            try {
                mNotificationManager.notify(1011, builder.build());
            } catch (Throwable ignore) {
            }
        }
    }

    @Override
    public void currentProgress(int progress, boolean forced) {
        currentProgress = progress;
        updateProgress(progress, forced);
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // args[10] holds the request guid and args[2] the messages; replies to other requests are
        // ignored.
        if (id == NotificationCenter.messagesDidLoad && (Integer) args[10] == classGuid) {
            ArrayList<MessageObject> messages = (ArrayList<MessageObject>) args[2];
            if (messages != null && !messages.isEmpty()) {
                // Here the observer is removed only for a non-empty reply; onDestroy removes it too.
                NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.messagesDidLoad);
                // Keyed by download id, so a repeated id keeps the last message. Null messages and
                // those whose media exists are skipped.
                SparseArray<MessageObject> messageObjects = new SparseArray<>();
                for (int i = 0; i < messages.size(); i++) {
                    MessageObject messageObject = messages.get(i);
                    if (messageObject == null || messageObject.mediaExists) {
                        continue;
                    }
                    messageObjects.put(messageObject.getDownloadId(), messageObject);
                }
                if (messageObjects.size() != 0) {
                    DownloadManagerController.getInstance(currentAccount).downloadFiles(messageObjects, force);
                    return;
                }
            }
            // Reached for an empty reply, or when every message already had its media.
            stopSelf();
        }
    }
}
