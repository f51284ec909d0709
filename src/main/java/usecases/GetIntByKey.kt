/*
 * A synchronous pass-through to SettingsRepository.readInt for the given key.
 */
package usecases

import app.repository.SettingsRepository

/**
 * Reads an integer setting by its key.
 */
class GetIntByKey(private val repository: SettingsRepository) {

    fun get(key: String): Int = repository.readInt(key)
}
