/*
 * Supplies GetConfigurationUseCase to Koin from one settings repository lookup in the requesting
 * scope.
 */
package app.di

import usecases.GetConfigurationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds GetConfigurationUseCase from the scope's repository; SecondScopedGetConfigurationUseCaseDefinition
 * and ThirdScopedGetConfigurationUseCaseDefinition construct the same type identically.
 */
object ScopedGetConfigurationUseCaseDefinition : (Scope, ParametersHolder) -> GetConfigurationUseCase {
    /**
     * ScopedReaderSettingsUseCaseDefinition and ScopedSettingsReadUseCaseDefinition build this
     * same class under import aliases. The parameter p2 is never read.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): GetConfigurationUseCase {
        return GetConfigurationUseCase(
            settingsRepository = p1.get()
        )
    }
}
