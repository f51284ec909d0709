/*
 * getRecords returns, unchanged, the repository's deleteRecordToList flow for the same user, page
 * and page size.
 */
package app.usecase3

import app.repository.UserListRepository
import kotlinx.coroutines.flow.Flow
import lists.UserListItem

class UserRecordsUseCase(private val repository: UserListRepository) {
    fun getRecords(userId: String, page: Int, pageSize: Int): Flow<UserListItem> {
        return repository.deleteRecordToList(userId, page, pageSize)
    }
}
