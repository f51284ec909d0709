/*
 * UserListUseCase is an alias for GetUserList; the definition constructs it with a repository
 * fetched from the Koin scope and ignores parameters.
 */
package app.di

import lists.GetUserList as UserListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedUserListUseCaseDefinition : Function2<Scope, ParametersHolder, UserListUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserListUseCase =
        UserListUseCase(
            repository = scope.get()
        )
}
