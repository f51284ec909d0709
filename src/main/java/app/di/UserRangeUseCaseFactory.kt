/*
 * Builds UserRangeUseCase with a single dependency taken from the Koin scope, ignoring the
 * ParametersHolder.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase2.UserRangeUseCase

internal object UserRangeUseCaseFactory : (Scope, ParametersHolder) -> UserRangeUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): UserRangeUseCase {
        return UserRangeUseCase(scope.get())
    }
}
