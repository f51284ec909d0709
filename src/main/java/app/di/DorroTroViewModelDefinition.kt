package app.di

import velvitro.reader_kotlin.ui.lists.viewmodels.DorroTroViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DorroTroViewModelDefinition :
    Function2<Scope, ParametersHolder, DorroTroViewModel> {

    /**
     * Five scope lookups; the responsesResolver and followedListsProvider must be bound to their
     * declared types for this to resolve.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): DorroTroViewModel = DorroTroViewModel(
        uiDispatcher = scope.get(),
        getLocalUserId = scope.get(),
        getDorroTro = scope.get(),
        getEmptySearch = scope.get(),
        getFollowedAuthors = scope.get()
    )

}
