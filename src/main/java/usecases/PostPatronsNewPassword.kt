/*
 * Forwards the new password, current password, user id and user name to the repository in that
 * order. Swapping the first two strings still compiles but changes the meaning.
 */
package usecases

import app.repository.PatronRepository
import kotlinx.coroutines.flow.Flow

/**
 * Changes the patron's password; the current one goes with it for the library to check.
 */
class PostPatronsNewPassword(private val repository: PatronRepository) {

    fun execute(newPassword: String, currentPassword: String, userId: String, userName: String): Flow<Boolean> =
        repository.postPatronsNewPassword(newPassword, currentPassword, userId, userName)
}
