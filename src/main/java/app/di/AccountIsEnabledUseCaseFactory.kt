/*
 * Builds an IsEnabledUseCase for Koin from the unqualified UserAccountRepository resolved in the
 * scope; the parameters holder is ignored.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.UserAccountRepository
import app.usecases.IsEnabledUseCase

internal object AccountIsEnabledUseCaseFactory : Function2<Scope, ParametersHolder, IsEnabledUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): IsEnabledUseCase = IsEnabledUseCase(scope.get(UserAccountRepository::class, null, null))
}
