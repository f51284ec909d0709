package app.viewmodel

import app.data.SessionStore as AuthRepository

/**
 * Hands out the token exactly as the repository returns it; null passes straight through.
 */
class TokenProvider(private val repository: AuthRepository) {
    fun getAuthToken(): String? {
        return repository.getAuthAccessToken()
    }

    /** The library's web address (shared links to a list start with it). */
    fun getDisplayName(): String = repository.getCurrentLibrary().url
}
