/*
 * Returns "" instead of null, so callers can compare the value without a null check.
 */
package data

import app.data.SessionStore

/**
 * Reads the day of the last in-app update check; empty when none was recorded.
 */
class ConfigRepository(private val store: SessionStore) {

    fun getLastUpdateDate(): String = store.getLastNotificationUpdateApp() ?: ""
}
