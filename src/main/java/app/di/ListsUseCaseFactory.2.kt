package app.di

import lists.ListsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ListsUseCase from one scope dependency; params passed at injection are unused.
 */
internal object ListsUseCaseFactory : (Scope, ParametersHolder) -> ListsUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): ListsUseCase {
        return ListsUseCase(scope.get())
    }
}
