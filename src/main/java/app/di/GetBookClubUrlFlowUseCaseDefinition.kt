/*
 * Constructs the book club URL flow use case for Koin from two repositories. ViewModelModule
 * registers it as a factory, so every lookup builds a new one.
 */
package app.di

import usecases.bookclub.GetBookClubUrlFlowUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Flow variant of the book club URL use case; like BookmarkManagerDefinition, it needs both
 * repositories registered.
 */
internal object GetBookClubUrlFlowUseCaseDefinition : Function2<Scope, ParametersHolder, GetBookClubUrlFlowUseCase> {

    /**
     * Both repositories are resolved separately by their declared types, in the written order.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetBookClubUrlFlowUseCase =
        GetBookClubUrlFlowUseCase(
            repository = scope.get(),
            velvitroRepository = scope.get()
        )

}
