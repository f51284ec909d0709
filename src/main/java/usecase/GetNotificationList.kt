/*
 * A use case that passes both paging values unchanged to
 * NotificationsRepository.getNotificationList and returns that repository's flow.
 */
package usecase

import app.model.MediaItem
import app.repository.NotificationsRepository
import kotlinx.coroutines.flow.Flow

/**
 * Loads one page of the patron's notifications: [offset] is the page start, [limit] its size.
 */
class GetNotificationList(private val repository: NotificationsRepository) {

    operator fun invoke(offset: Int, limit: Int): Flow<List<MediaItem>> =
        repository.getNotificationList(offset, limit)
}
