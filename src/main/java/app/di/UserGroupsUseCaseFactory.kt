/*
 * Creates UserGroupsUseCase over the UserGroupsRepository resolved by type from the Koin scope;
 * the injection parameters are ignored.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.UserGroupsRepository
import app.usecases.UserGroupsUseCase

internal object UserGroupsUseCaseFactory : Function2<Scope, ParametersHolder, UserGroupsUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserGroupsUseCase = UserGroupsUseCase(scope.get(UserGroupsRepository::class, null, null))
}
