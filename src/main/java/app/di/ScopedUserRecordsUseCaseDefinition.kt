/*
 * Constructs a UserRecordsUseCase with its repository taken from the Koin scope; the parameters
 * holder passed with the request is not read.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase3.UserRecordsUseCase

internal object ScopedUserRecordsUseCaseDefinition : Function2<Scope, ParametersHolder, UserRecordsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserRecordsUseCase =
        UserRecordsUseCase(
            repository = scope.get()
        )
}
