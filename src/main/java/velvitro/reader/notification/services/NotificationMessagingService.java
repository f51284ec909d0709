/*
 * Receives push messages. A message with a non-empty data payload that NotificationHelper accepts
 * is shown as a notification; every other message goes to onDeletedMessages, which only runs the
 * base behaviour. onNewToken also leaves everything to the base class.
 */
package velvitro.reader.notification.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import notify.NotificationHelper;

public class NotificationMessagingService extends FirebaseMessagingService {

	private static final String TAG = NotificationMessagingService.class.getName();

	NotificationHelper notificationHelper;

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		new StringBuilder().append("Data: ").append(remoteMessage.getData());

		// A new helper is built from the application context for every message and kept in the
		// field.
		notificationHelper = new NotificationHelper(getApplicationContext());

		if (remoteMessage.getData().size() > 0) {
			new StringBuilder().append("Message data payload: ").append(remoteMessage.getData());

			if (notificationHelper.canHandle(remoteMessage)) {
				notificationHelper.showNotification(remoteMessage);
			} else {
				onDeletedMessages();
			}
		} else {
			onDeletedMessages();
		}
	}

	@Override
	public void onDeletedMessages() {
		super.onDeletedMessages();
	}

	@Override
	public void onNewToken(String token) {
		super.onNewToken(token);

	}
}
