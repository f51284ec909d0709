/*
 * Builds RecordByIdFlow, imported under the alias CheckLoanStatusUseCase, from one dependency the
 * Koin scope supplies, leaving params unused.
 */
package app.di

import app.repository.queries.RecordByIdFlow as CheckLoanStatusUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckLoanStatusUseCaseFactory : (Scope, ParametersHolder) -> CheckLoanStatusUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): CheckLoanStatusUseCase {
        return CheckLoanStatusUseCase(scope.get())
    }
}
