/*
 * Constructs GetConfigurationUseCase, imported here as SessionHandler, with the settings
 * repository the scope resolves; parameters are not read.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetConfigurationUseCase as SessionHandler

internal object SessionHandlerDefinition : Function2<Scope, ParametersHolder, SessionHandler> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SessionHandler =
        SessionHandler(settingsRepository = scope.get())

}
