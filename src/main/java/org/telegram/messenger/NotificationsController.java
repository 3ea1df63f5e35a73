/*
 * Makes sure the low-importance "Other" notification channel exists before the app posts to it.
 * Android versions before O have no channels, so the check returns at once; from O on, the channel
 * is looked up by its id and created only when absent, with a localized name.
 */
package org.telegram.messenger;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * The app's notification channels.
 */
public class NotificationsController {

    public static String OTHER_NOTIFICATIONS_CHANNEL = "Other";

    public static void checkOtherNotificationsChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) ApplicationLoader.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager.getNotificationChannel(OTHER_NOTIFICATIONS_CHANNEL) == null) {
            notificationManager.createNotificationChannel(new NotificationChannel(OTHER_NOTIFICATIONS_CHANNEL, LocaleController.getString(R.string.NotificationsOther), NotificationManager.IMPORTANCE_LOW));
        }
    }
}
