/*
 * Forwards all ids to the repository in one call and returns its flow. An empty list is passed on
 * as it is.
 */
package usecases

import app.repository.NotificationsRepository
import kotlinx.coroutines.flow.Flow

/**
 * Deletes the notifications with these ids; emits the ids that were deleted.
 */
class DeleteNotificationUseCase(private val notificationsRepository: NotificationsRepository) {

    operator fun invoke(notificationIds: List<String>): Flow<List<String>> =
        notificationsRepository.deleteNotifications(notificationIds)
}
