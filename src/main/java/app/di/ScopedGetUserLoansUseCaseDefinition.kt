/*
 * Creates a GetUserLoansUseCase whose repository comes from the Koin scope;
 * ScopedLoanUseCaseDefinition builds the same type through an import alias.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import domain.usecases.GetUserLoansUseCase

internal object ScopedGetUserLoansUseCaseDefinition : Function2<Scope, ParametersHolder, GetUserLoansUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUserLoansUseCase =
        GetUserLoansUseCase(
            repository = scope.get()
        )
}
