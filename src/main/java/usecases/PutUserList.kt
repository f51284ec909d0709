/*
 * Updates a list through putUserList, inverting isPrivate on the way. For example, isPrivate false
 * is sent as true. The cover id and the list id go through unchanged.
 */
package usecases

import app.repository.UserListRepository
import kotlinx.coroutines.flow.Flow
import lists.ClientLibraryItem

/** Saves the name, description, cover and visibility of an existing user list. */
class PutUserList(private val repository: UserListRepository) {
    fun update(userId: String, listId: Int, name: String, description: String, idCover: Int, isPrivate: Boolean): Flow<ClientLibraryItem> =
        repository.putUserList(userId, listId, name, description, idCover, !isPrivate)
}
