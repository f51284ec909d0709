package app.viewmodel

import app.repository.AuthRepository

/**
 * Hands out the token exactly as the repository returns it; null passes straight through.
 */
class TokenProvider(private val repository: AuthRepository) {
    fun getAuthToken(): String? {
        return repository.getAuthToken()
    }
}
