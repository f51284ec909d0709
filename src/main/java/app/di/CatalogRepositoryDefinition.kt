package app.di

import usecases.bookclub.GetBookClubUrlFlowUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Flow variant of the book club URL use case; like BookmarkManagerDefinition, it needs both
 * repositories registered.
 */
internal object CatalogRepositoryDefinition : Function2<Scope, ParametersHolder, GetBookClubUrlFlowUseCase> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetBookClubUrlFlowUseCase =
        GetBookClubUrlFlowUseCase(
            bookClubRepository = scope.get(),
            velvitroRepository = scope.get()
        )

}
