/*
 * Builds GroupsListUseCase from the unqualified UserAccountRepository in the Koin scope, the same
 * repository the account IsEnabledUseCase factory uses.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.UserAccountRepository
import app.usecases.GroupsListUseCase

internal object GroupsListUseCaseFactory : Function2<Scope, ParametersHolder, GroupsListUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GroupsListUseCase = GroupsListUseCase(scope.get(UserAccountRepository::class, null, null))
}
