/*
 * Supplies usecases.GetConfigurationUseCase under the alias ReaderSettingsUseCase. It is the same
 * class ScopedGetConfigurationUseCaseDefinition builds.
 */
package app.di

import usecases.GetConfigurationUseCase as ReaderSettingsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ReaderSettingsUseCase with readerSettings from the scope; a missing binding makes
 * resolution throw.
 */
object ScopedReaderSettingsUseCaseDefinition : (Scope, ParametersHolder) -> ReaderSettingsUseCase {
    /**
     * p2 is never read. settingsRepository is the constructor parameter the lookup fills.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ReaderSettingsUseCase {
        return ReaderSettingsUseCase(
            settingsRepository = p1.get()
        )
    }
}
