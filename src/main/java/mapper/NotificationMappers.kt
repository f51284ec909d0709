/*
 * Converts notifications between the MediaItem model and the UiNotification row of the
 * notification list, in both directions.
 */
package mapper

import app.model.MediaItem
import notification.UiNotification

/**
 * A stored/remote notification as a row of the notification list (not selected).
 */
fun MediaItem.toUiNotification(): UiNotification =
    UiNotification(
        notificationId = id.orEmpty(),
        subject = subject.orEmpty(),
        content = content.orEmpty(),
        dateCreated = dateCreated,
        unread = isUnread,
        isSelected = false
    )

/**
 * A notification row back as the notification the repository posts.
 */
fun UiNotification.toNotificationModel(): MediaItem =
    MediaItem().also {
        // The selection is dropped, and a null id, subject or content that went through
        // toUiNotification comes back as empty text.
        it.id = notificationId
        it.subject = subject
        it.content = content
        it.dateCreated = dateCreated
        it.isUnread = unread
    }
