/*
 * Supplies GetConfigurationUseCase to Koin from one settings repository lookup. The aliased
 * reader-settings and settings-read definitions build this class too.
 */
package app.di

import usecases.GetConfigurationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Same construction as ScopedGetConfigurationUseCaseDefinition and ThirdScopedGetConfigurationUseCaseDefinition;
 * each call yields a new GetConfigurationUseCase instance.
 */
object SecondScopedGetConfigurationUseCaseDefinition : (Scope, ParametersHolder) -> GetConfigurationUseCase {
    /**
     * p2 is never read. settingsRepository is the parameter the lookup fills.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): GetConfigurationUseCase {
        return GetConfigurationUseCase(
            settingsRepository = p1.get()
        )
    }
}
