/*
 * Wraps the LoanRepository resolved from the scope in a new GetUserLoansByIdsUseCase on each call;
 * dfn parameters are ignored.
 */
package app.di

import app.repository.LoanRepository
import domain.usecases.GetUserLoansByIdsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Scoped instance of [GetUserLoansByIdsUseCase]
 */
internal object GetUserLoansByIdsUseCaseFactory : Function2<Scope, ParametersHolder, GetUserLoansByIdsUseCase> {
    /**
     * Fails at resolution time if the scope has no LoanRepository definition.
     */
    override fun invoke(dsl: Scope, dfn: ParametersHolder): GetUserLoansByIdsUseCase {
        return GetUserLoansByIdsUseCase(dsl.get(LoanRepository::class))
    }
}
