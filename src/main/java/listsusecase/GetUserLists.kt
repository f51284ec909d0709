/*
 * offset and limit go to the repository untouched, and the Flow emits whole lists of
 * ClientLibraryItem as the repository returns them.
 */
package listsusecase

import app.repository.UserListRepository
import kotlinx.coroutines.flow.Flow
import lists.ClientLibraryItem

/** The patron's own user lists, one page at a time. */
class GetUserLists(private val repository: UserListRepository) {
    operator fun invoke(userId: String, offset: Int, limit: Int): Flow<List<ClientLibraryItem>> =
        repository.getUserLists(userId, offset, limit)
}
