/*
 * getRecordPage returns, unchanged, the flow from the repository's postRecordToList for the same
 * user, page and record ids.
 */
package app.usecase3

import app.repository.UserListRepository
import kotlinx.coroutines.flow.Flow
import lists.UserListItem

class UserRecordPageUseCase(private val repository: UserListRepository) {
    fun getRecordPage(userId: String, pageId: Int, recordId: String): Flow<UserListItem> {
        return repository.postRecordToList(userId, pageId, recordId)
    }
}
