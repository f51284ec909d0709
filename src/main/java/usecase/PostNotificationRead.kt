/*
 * Forwards the whole list to postNotificationRead in one call and returns the repository's flow
 * unchanged. Nothing is filtered or split here.
 */
package usecase

import app.model.MediaItem
import app.repository.NotificationsRepository
import kotlinx.coroutines.flow.Flow

/**
 * Marks the given notifications as read; emits the server's answer.
 */
class PostNotificationRead(private val repository: NotificationsRepository) {

    operator fun invoke(notifications: List<MediaItem>): Flow<Boolean> =
        repository.postNotificationRead(notifications)
}
