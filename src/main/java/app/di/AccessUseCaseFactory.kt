/*
 * Creates AccessUseCase by resolving its one constructor argument from the Koin scope, ignoring
 * any call-site parameters.
 */
package app.di

import domain.access.AccessUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccessUseCaseFactory : (Scope, ParametersHolder) -> AccessUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): AccessUseCase {
        return AccessUseCase(scope.get())
    }
}
