/*
 * Koin factory that builds a UserListFetcher from one dependency, looked up in the given scope by
 * the type its constructor expects.
 */
package app.di

import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import userlists.UserListFetcher

object ScopedDefinitionOfUserListFetcher : Function2<Scope, ParametersHolder, UserListFetcher> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): UserListFetcher = UserListFetcher(scope.get())
}
