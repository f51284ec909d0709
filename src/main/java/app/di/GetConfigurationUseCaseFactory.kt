package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetConfigurationUseCase
import app.repository.SettingsRepository

/**
 * Builds GetConfigurationUseCase from SettingsRepository, the repository WriteSettingsUseCase also
 * receives; params are ignored entirely.
 */
internal object GetConfigurationUseCaseFactory : (Scope, ParametersHolder) -> GetConfigurationUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetConfigurationUseCase {
        return GetConfigurationUseCase(scope.get(SettingsRepository::class, null, null))
    }
}
