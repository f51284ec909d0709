/*
 * Reports whether enabled by reading the repository's isAccountValid flag directly.
 */
package app.usecases

import app.repository.UserAccountRepository

class IsEnabledUseCase (private val repository: UserAccountRepository) {
    fun isEnabled(): Boolean = repository.isAccountValid
}
