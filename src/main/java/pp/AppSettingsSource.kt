/*
 * Hands the raw deep-link string to SessionStore and returns whatever setPendingDeeplink returns.
 */
package pp

import app.data.SessionStore

/**
 * Keeps a deep link that arrives before sign-in; MainPresenter opens it once the patron is in.
 */
class AppSettingsSource(private val repository: SessionStore) {

    fun add(data: String) = repository.setPendingDeeplink(data)
}
