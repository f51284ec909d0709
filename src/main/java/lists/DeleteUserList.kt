/*
 * Holds no logic: invoke returns the repository's Flow for the given user and list id unchanged.
 */
package lists

import app.repository.UserListRepository
import kotlinx.coroutines.flow.Flow

/** Deletes one of the patron's user lists. */
class DeleteUserList(private val repository: UserListRepository) {
    operator fun invoke(userId: String, listId: Int): Flow<ClientLibraryItem> = repository.deleteUserList(userId, listId)
}
