/*
 * Passes the flag unchanged to SettingsRepository.storeFlag; this class supplies no key.
 */
package usecases

import app.repository.SettingsRepository

/**
 * Keeps the "download only over Wi-Fi" choice on the device.
 */
class StoreSettingsDownloadEnableOnlyWifi(private val repository: SettingsRepository) {

    fun store(onlyWifi: Boolean) = repository.storeFlag(onlyWifi)
}
