package app.di

import core.GetConfigurationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.SettingsRepository

/**
 * Builds GetConfigurationUseCase from SettingsRepository, the repository WriteSettingsUseCase also
 * receives.
 */
internal object GetConfigurationUseCaseFactory : Function2<Scope, ParametersHolder, GetConfigurationUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetConfigurationUseCase = GetConfigurationUseCase(scope.get(SettingsRepository::class, null, null))
}
