/*
 * Builds a GetConfigurationUseCase from SettingsRepository, constructed the same way as the
 * Rankings and ValidateCode configuration factories; dfn parameters are never read.
 */
package app.di

import app.repository.SettingsRepository
import usecases.GetConfigurationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Scoped instance of [GetConfigurationUseCase]
 */
internal object HelpGetConfigurationUseCaseFactory :
    Function2<Scope, ParametersHolder, GetConfigurationUseCase> {
    override fun invoke(dsl: Scope, dfn: ParametersHolder): GetConfigurationUseCase {
        return GetConfigurationUseCase(dsl.get(SettingsRepository::class))
    }
}
