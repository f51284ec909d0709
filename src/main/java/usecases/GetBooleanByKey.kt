/*
 * A synchronous wrapper around SettingsRepository.readBoolean. The nullable default goes through
 * untouched, and a non-null Boolean comes back.
 */
package usecases

import app.repository.SettingsRepository

/**
 * Reads a boolean setting by its key, or default.
 */
class GetBooleanByKey(private val repository: SettingsRepository) {

    fun get(key: String, default: Boolean?): Boolean = repository.readBoolean(key, default)
}
