/*
 * Under the LoanChecker alias this factory yields a RecordByIdFlow, built over the
 * VelvitroRepository (aliased MainRepository) resolved from the Koin scope.
 */
package app.di

import app.repository.queries.RecordByIdFlow as LoanChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.VelvitroRepository as MainRepository

internal object LoanCheckerFactory : Function2<Scope, ParametersHolder, LoanChecker> {
    override fun invoke(scope: Scope, params: ParametersHolder): LoanChecker = LoanChecker(scope.get(MainRepository::class, null, null))
}
