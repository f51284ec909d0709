package userlists

import app.repository.UserListRepository
import kotlinx.coroutines.flow.Flow
import lists.ClientLibraryItem

/** The patron's own user lists, one page at a time (the add-to-list dialog's choices). */
class UserListFetcher(private val repository: UserListRepository) {
    fun fetch(userId: String, offset: Int, limit: Int): Flow<List<ClientLibraryItem>> =
        repository.getUserLists(userId, offset, limit)
}
