/*
 * Builds the use case imported as UserListsUseCase, which aliases GetUserLists, around the
 * UserListRepository resolved by class; dfn is ignored.
 */
package app.di

import listsusecase.GetUserLists as UserListsUseCase
import app.repository.UserListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Scoped instance of [UserListsUseCase]
 */
internal object UserListsUseCaseFactory : Function2<Scope, ParametersHolder, UserListsUseCase> {
    override fun invoke(dsl: Scope, dfn: ParametersHolder): UserListsUseCase {
        return UserListsUseCase(dsl.get(UserListRepository::class))
    }
}
