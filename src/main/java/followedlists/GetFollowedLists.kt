/*
 * Invokable use case that forwards a user id and an offset and limit paging window to the
 * repository and returns its flow of list items.
 */
package followedlists

import app.repository.UserListRepository
import kotlinx.coroutines.flow.Flow
import lists.ClientLibraryItem

/** The user lists the patron follows, one page at a time. */
class GetFollowedLists(private val repository: UserListRepository) {
    operator fun invoke(userId: String, offset: Int, limit: Int): Flow<List<ClientLibraryItem>> =
        repository.getFollowedLists(userId, offset, limit)
}
