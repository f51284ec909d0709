/*
 * Supplies usecases.GetConfigurationUseCase under the alias SettingsReadUseCase. It is the same
 * class ScopedGetConfigurationUseCaseDefinition builds.
 */
package app.di

import usecases.GetConfigurationUseCase as SettingsReadUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds SettingsReadUseCase with the scope's repository; a missing binding makes resolution
 * throw.
 */
object ScopedSettingsReadUseCaseDefinition : (Scope, ParametersHolder) -> SettingsReadUseCase {
    /**
     * p2 is never read. settingsRepository is the parameter the lookup fills.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): SettingsReadUseCase {
        return SettingsReadUseCase(
            settingsRepository = p1.get()
        )
    }
}
