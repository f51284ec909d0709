/*
 * Creates GetUserList over the UserListRepository resolved from the Koin scope by type; the
 * parameters holder is ignored.
 */
package app.di

import lists.GetUserList
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.UserListRepository

internal object GetUserListFactory : Function2<Scope, ParametersHolder, GetUserList> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetUserList = GetUserList(scope.get(UserListRepository::class, null, null))
}
