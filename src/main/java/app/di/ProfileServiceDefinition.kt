/*
 * Returns a GetConfigurationUseCase wired to the scope's settings repository, constructed anew
 * whenever this definition is invoked; parameters are ignored.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetConfigurationUseCase

internal object ProfileServiceDefinition : Function2<Scope, ParametersHolder, GetConfigurationUseCase> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetConfigurationUseCase =
        GetConfigurationUseCase(settingsRepository = scope.get())

}
