/*
 * Handles a broadcast by posting a notification titled with the app's branding name string and
 * described by an optional extra. A boolean extra chooses the reminder notification type over the
 * normal one. Both paths build and show through NotificationHelper with id 0.
 */
package velvitro.reader.utils.alarms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import es.velvitro.cra.R;

import app.notification.NotificationType;

import notify.NotificationHelper;

public class Alarm extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String title = context.getString(R.string.app_name_branding);

        String description = "";
        // The intent must carry an extras bundle; if the description key is missing, description
        // stays empty.
        if (intent.getExtras().getString("intent_notification_description") != null) {
            description = intent.getExtras().getString("intent_notification_description");
        }

        // A missing reminder extra reads as false, which gives the normal type.
        boolean reminder = intent.getBooleanExtra("intent_notification_reminder", false);

        NotificationHelper notificationHelper = new NotificationHelper(context);

        // The two branches differ only in the notification type; title, description and id 0 are
        // the same.
        if (!reminder) {
            notificationHelper.showNotification(0,
                    notificationHelper.buildNotification(
                            NotificationType.NOTIFICATION_NORMAL,
                            title,
                            description));
        } else {
            notificationHelper.showNotification(0,
                    notificationHelper.buildNotification(
                            NotificationType.NOTIFICATION_REMINDER,
                            title,
                            description));
        }
    }
}
