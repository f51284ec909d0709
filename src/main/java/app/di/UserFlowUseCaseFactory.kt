/*
 * Creates UserFlowUseCase by resolving its one constructor argument through the Koin scope; params
 * are ignored.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import user.UserFlowUseCase

internal object UserFlowUseCaseFactory : (Scope, ParametersHolder) -> UserFlowUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): UserFlowUseCase {
        return UserFlowUseCase(scope.get())
    }
}
