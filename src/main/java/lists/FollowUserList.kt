/*
 * The operator invoke lets an instance be called like a function; it returns the repository's
 * follow Flow unchanged.
 */
package lists

import app.repository.UserListRepository
import kotlinx.coroutines.flow.Flow

/** Follows another patron's public user list. */
class FollowUserList(private val repository: UserListRepository) {
    operator fun invoke(userId: String, listId: Int): Flow<ClientLibraryItem> = repository.followUserList(userId, listId)
}
