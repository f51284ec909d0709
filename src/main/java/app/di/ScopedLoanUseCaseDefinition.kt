/*
 * LoanUseCase is an alias for GetUserLoansUseCase, so this builds exactly what
 * ScopedGetUserLoansUseCaseDefinition builds, with the repository taken from the scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import domain.usecases.GetUserLoansUseCase as LoanUseCase

internal object ScopedLoanUseCaseDefinition : Function2<Scope, ParametersHolder, LoanUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoanUseCase =
        LoanUseCase(
            repository = scope.get()
        )
}
