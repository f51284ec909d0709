/*
 * Returns the repository's unread-count flow unchanged; each count it emits reaches the collector
 * as it is.
 */
package usecases

import app.repository.NotificationsRepository
import kotlinx.coroutines.flow.Flow

/**
 * Emits the number of unread notifications (the More menu badge).
 */
class GetCountUnreadNotificationsUseCase(private val repository: NotificationsRepository) {

    fun observeUnread(): Flow<Int> = repository.getCountUnreadNotifications()
}
