/*
 * Builds an ObserveRecordsUseCase for Koin by fetching its repository from the scope by type; the
 * parameters holder is accepted but never read.
 */
package app.di

import app.domain.usecase.ObserveRecordsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedObserveRecordsUseCaseDefinition : Function2<Scope, ParametersHolder, ObserveRecordsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ObserveRecordsUseCase =
        ObserveRecordsUseCase(
            repository = scope.get()
        )
}
