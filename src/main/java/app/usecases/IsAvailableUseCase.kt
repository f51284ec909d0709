/*
 * Reports availability as true only when both isFullyLoggedIn and needsOAuth2Renewal are true on
 * the repository.
 */
package app.usecases

import app.repository.UserAccountRepository

class IsAvailableUseCase(private val repository: UserAccountRepository) {
    fun isAvailable(): Boolean = repository.isFullyLoggedIn && repository.needsOAuth2Renewal
}
