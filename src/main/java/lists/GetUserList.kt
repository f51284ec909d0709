/*
 * Needs only the list id and no user id; invoke passes it to the repository's getList and returns
 * that Flow.
 */
package lists

import app.repository.UserListRepository
import kotlinx.coroutines.flow.Flow

/** One user list with its items. */
class GetUserList(private val repository: UserListRepository) {
    operator fun invoke(listId: Int): Flow<ClientLibraryItem> = repository.getList(listId)
}
