/*
 * Creates ProfileUseCase from the scope's unqualified UserAccountRepository; lookup throws when no
 * definition exists, and parameters are unused.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.UserAccountRepository
import app.usecases.ProfileUseCase

internal object ProfileUseCaseFactory : Function2<Scope, ParametersHolder, ProfileUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ProfileUseCase = ProfileUseCase(scope.get(UserAccountRepository::class, null, null))
}
