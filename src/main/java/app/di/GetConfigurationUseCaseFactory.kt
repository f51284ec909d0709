package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetConfigurationUseCase

/**
 * Builds GetConfigurationUseCase from one dependency resolved from the scope; params are ignored
 * entirely.
 */
internal object GetConfigurationUseCaseFactory : (Scope, ParametersHolder) -> GetConfigurationUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetConfigurationUseCase {
        return GetConfigurationUseCase(scope.get())
    }
}
