package app.di

import loans.LoanChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.MainRepository

/**
 * Koin factory for LoanChecker; it depends only on MainRepository from scope.
 */
internal object LoanCheckerFactory : Function2<Scope, ParametersHolder, LoanChecker> {
    override fun invoke(scope: Scope, params: ParametersHolder): LoanChecker = LoanChecker(scope.get(MainRepository::class, null, null))
}
