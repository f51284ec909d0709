/*
 * Builds a GetConfigurationUseCase from the settings repository found in the Koin scope; the
 * ParametersHolder argument is never read.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetConfigurationUseCase

internal object ProfileProviderDefinition : Function2<Scope, ParametersHolder, GetConfigurationUseCase> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetConfigurationUseCase =
        GetConfigurationUseCase(settingsRepository = scope.get())

}
