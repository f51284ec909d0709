package app.di

import usecases.GetConfigurationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Same construction as C1 and C7; each call yields a new GetConfigurationUseCase instance.
 */
object ScopedDefinitionD5 : (Scope, ParametersHolder) -> GetConfigurationUseCase {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetConfigurationUseCase {
        return GetConfigurationUseCase(
            settingsRepository = p1.get()
        )
    }
}
