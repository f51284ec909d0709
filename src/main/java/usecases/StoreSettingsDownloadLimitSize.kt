/*
 * Passes size unchanged to SettingsRepository.setDelayMillis; no unit conversion happens in this
 * class.
 */
package usecases

import app.repository.SettingsRepository

/**
 * Keeps the largest title size downloaded automatically (the chosen size; stored in bytes).
 */
class StoreSettingsDownloadLimitSize(private val repository: SettingsRepository) {

    fun store(size: Int) = repository.setDelayMillis(size)
}
