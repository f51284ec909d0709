/*
 * Builds GetUserNameUseCase by resolving its preferencesDataSource from the Koin scope by type,
 * not a repository as most definitions here do; parameters are unused.
 */
package app.di

import user.GetUserNameUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedGetUserNameUseCaseDefinition : Function2<Scope, ParametersHolder, GetUserNameUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUserNameUseCase =
        GetUserNameUseCase(
            preferencesDataSource = scope.get()
        )
}
