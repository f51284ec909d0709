/*
 * Returns the account info straight from the repository, with no caching here.
 */
package app.usecases

import account.AccountInfo
import app.repository.UserAccountRepository

class ProfileUseCase(private val repository: UserAccountRepository) {

    fun getProfile(): AccountInfo = repository.getAccountInfo()

}
