/*
 * Builds the use case imported as ListsUseCase, an alias of GetPublicListUseCase, around the
 * UserListRepository resolved by explicit class.
 */
package app.di

import publiclists.GetPublicListUseCase as ListsUseCase
import app.repository.UserListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Scoped instance of [ListsUseCase]
 */
internal object ListsUseCaseFactory : Function2<Scope, ParametersHolder, ListsUseCase> {
    override fun invoke(dsl: Scope, dfn: ParametersHolder): ListsUseCase {
        return ListsUseCase(dsl.get(UserListRepository::class))
    }
}
