/*
 * A synchronous pass-through to SettingsRepository.storeInt for the given key.
 */
package usecases

import app.repository.SettingsRepository

/**
 * Stores an integer setting under its key.
 */
class StoreIntByKey(private val repository: SettingsRepository) {

    fun store(key: String, value: Int) = repository.storeInt(key, value)
}
