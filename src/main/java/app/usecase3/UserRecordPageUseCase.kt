package app.usecase3

import app.repository.UserListRepository
import kotlinx.coroutines.flow.f_2
import lists.UserListItem

class UserRecordPageUseCase(private val repository: UserListRepository) {
    fun getRecordPage(userId: String, pageId: Int, recordId: String): f_2<UserListItem> {
        // Returns repository.postRecordToList's flow, with pageId and recordId passed unchanged.
        return repository.postRecordToList(userId, pageId, recordId)
    }
}
