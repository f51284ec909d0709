/*
 * Creates an IsAvailableUseCase from the Koin scope, where its single repository dependency is
 * looked up by the constructor parameter's type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecases.IsAvailableUseCase

internal object ScopedIsAvailableUseCaseDefinition : Function2<Scope, ParametersHolder, IsAvailableUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsAvailableUseCase =
        IsAvailableUseCase(
            repository = scope.get()
        )
}
