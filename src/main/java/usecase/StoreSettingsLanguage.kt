/*
 * Passes the language code unchanged to SettingsRepository.storeString; the code is not checked
 * here.
 */
package usecase

import app.repository.SettingsRepository

/**
 * Keeps the language the patron chose, to be sent to the server as the patron's locale.
 */
class StoreSettingsLanguage(private val repository: SettingsRepository) {

    fun execute(languageCode: String) = repository.storeString(languageCode)
}
