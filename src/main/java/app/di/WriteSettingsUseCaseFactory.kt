/*
 * Builds StoreSettingsScreenPowerOn, imported as WriteSettingsUseCase, around the
 * SettingsRepository resolved from the Koin scope without qualifier or parameters.
 */
package app.di

import usecases.StoreSettingsScreenPowerOn as WriteSettingsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.SettingsRepository

internal object WriteSettingsUseCaseFactory : Function2<Scope, ParametersHolder, WriteSettingsUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): WriteSettingsUseCase = WriteSettingsUseCase(scope.get(SettingsRepository::class, null, null))
}
