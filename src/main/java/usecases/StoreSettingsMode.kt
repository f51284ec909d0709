/*
 * Forwards the flag to storeSettingsMode and returns the repository's flow, which emits the stored
 * choice.
 */
package usecases

import app.repository.SettingsRepository
import kotlinx.coroutines.flow.Flow

/**
 * Keeps the dark-theme choice on the device and emits it once stored.
 */
class StoreSettingsMode(private val repository: SettingsRepository) {

    fun execute(isDarkTheme: Boolean): Flow<Boolean> = repository.storeSettingsMode(isDarkTheme)
}
