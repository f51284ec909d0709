/*
 * Turns a notification type, title and text into a posted system notification, either directly or
 * from a push message whose data names the type. buildNotification makes sure the type's channel
 * exists on Android 8 and later and attaches the app's launch intent. showNotification then posts
 * it under an id. For pushes, canHandle must return true before showNotification(RemoteMessage) is
 * called, since that path uses the type without checking it.
 */
package notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import es.velvitro.cra.R;

import app.notification.NotificationType;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Builds and posts the app's local notifications (reminders and plain notices): one channel per
 * notification type, and a tap opens the app.
 */
public class NotificationHelper {

    private final Context context;

    public NotificationHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public Notification buildNotification(NotificationType type, String title, String description) {
        String channelId = type.getKey();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is the type key and its name is the title passed in. Creating a
            // channel that already exists does not add a second one.
            NotificationChannel channel = new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_DEFAULT);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_app_logo)
                .setContentTitle(title)
                .setContentText(description)
                .setAutoCancel(true);
        if (open != null) {
            // Using the type's value as the request code gives each type its own PendingIntent,
            // rather than one shared by all types.
            builder.setContentIntent(PendingIntent.getActivity(context, type.getValue(), open, PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.build();
    }

    public void showNotification(int id, Notification notification) {
        NotificationManagerCompat.from(context).notify(id, notification);
    }

    /**
     * A push can be shown when its data names a known notification type ("type", its numeric code).
     */
    public boolean canHandle(RemoteMessage message) {
        return typeOf(message) != null;
    }

    /** Shows a push as a notification of its type, with the data's "title" and "body". */
    public void showNotification(RemoteMessage message) {
        NotificationType type = typeOf(message);
        // The type's value is also the notification id, so a new push of the same type replaces
        // the one already shown.
        showNotification(type.getValue(), buildNotification(type, message.getData().get("title"), message.getData().get("body")));
    }

    private static NotificationType typeOf(RemoteMessage message) {
        try {
            // A missing or non-numeric "type" makes parseInt throw NumberFormatException, which is
            // read as no type.
            return NotificationType.fromValue(Integer.parseInt(message.getData().get("type")));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
