/*
 * Passes the flag unchanged to SettingsRepository.setFlagEnabled and returns whatever that call
 * returns.
 */
package usecases

import app.repository.SettingsRepository

/**
 * Keeps the "screen stays on while reading" choice on the device.
 */
class StoreSettingsScreenPowerOn(private val repository: SettingsRepository) {

    fun execute(screenPowerOn: Boolean) = repository.setFlagEnabled(screenPowerOn)
}
