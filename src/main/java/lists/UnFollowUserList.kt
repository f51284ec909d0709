/*
 * Takes the same arguments as FollowUserList; invoke returns the repository's unFollowUserList
 * Flow unchanged.
 */
package lists

import app.repository.UserListRepository
import kotlinx.coroutines.flow.Flow

/** Stops following a user list. */
class UnFollowUserList(private val repository: UserListRepository) {
    operator fun invoke(userId: String, listId: Int): Flow<ClientLibraryItem> = repository.unFollowUserList(userId, listId)
}
