/*
 * Constructs a RecordByIdUseCase whose repository is resolved from the supplied Koin scope;
 * request parameters play no part in it.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase3.RecordByIdUseCase

internal object ScopedRecordByIdUseCaseDefinition : Function2<Scope, ParametersHolder, RecordByIdUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RecordByIdUseCase =
        RecordByIdUseCase(
            repository = scope.get()
        )
}
