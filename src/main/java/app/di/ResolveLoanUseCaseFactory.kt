/*
 * Creates PostCheckoutLoan, aliased to ResolveLoanUseCase, by resolving its single constructor
 * dependency from the Koin scope.
 */
package app.di

import usecases.PostCheckoutLoan as ResolveLoanUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResolveLoanUseCaseFactory : (Scope, ParametersHolder) -> ResolveLoanUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): ResolveLoanUseCase {
        return ResolveLoanUseCase(scope.get())
    }
}
