/*
 * Creates a list by passing its fields to postUserList, inverting isPrivate on the way. A private
 * list (isPrivate true) is sent with false, and a public one with true.
 */
package usecases

import app.repository.UserListRepository
import kotlinx.coroutines.flow.Flow
import lists.ClientLibraryItem

/** Creates a user list; a resource id, when given, is added to the new list. */
class PostUserList(private val repository: UserListRepository) {
    fun create(userId: String, name: String, description: String, isPrivate: Boolean, resourceId: String?): Flow<ClientLibraryItem> =
        repository.postUserList(userId, name, description, !isPrivate, resourceId)
}
