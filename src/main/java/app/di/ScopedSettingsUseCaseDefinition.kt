/*
 * Produces a SettingsUseCase for Koin with its repository taken from the resolving scope; the
 * parameters argument goes unused.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.usecase.SettingsUseCase

internal object ScopedSettingsUseCaseDefinition : Function2<Scope, ParametersHolder, SettingsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsUseCase =
        SettingsUseCase(
            repository = scope.get()
        )
}
