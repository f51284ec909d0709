/*
 * Returns the repository's stored Configuration directly and synchronously, so callers must handle
 * the null case themselves.
 */
package usecases

import app.config.Configuration
import app.repository.SettingsRepository

/**
 * The library's app configuration as last stored; null before the first download.
 */
class GetConfigurationUseCase(private val settingsRepository: SettingsRepository) {

    fun execute(): Configuration? = settingsRepository.getSettings()
}
