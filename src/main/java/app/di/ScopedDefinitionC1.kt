package app.di

import usecases.GetConfigurationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds GetConfigurationUseCase from the scope's repository; C7 and D5 construct the same type
 * identically.
 */
object ScopedDefinitionC1 : (Scope, ParametersHolder) -> GetConfigurationUseCase {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetConfigurationUseCase {
        return GetConfigurationUseCase(
            settingsRepository = p1.get()
        )
    }
}
