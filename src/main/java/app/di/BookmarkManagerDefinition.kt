/*
 * Builds a GetBookClubUrlUseCase from two repositories looked up in the Koin scope, each chosen by
 * the declared type of its constructor parameter.
 */
package app.di

import usecases.bookclub.GetBookClubUrlUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookmarkManagerDefinition : Function2<Scope, ParametersHolder, GetBookClubUrlUseCase> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetBookClubUrlUseCase =
        GetBookClubUrlUseCase(
            repository = scope.get(),
            velvitroRepository = scope.get()
        )

}
