/*
 * Constructs the followed lists view model for Koin from a UI dispatcher and four use cases;
 * ViewModelModule registers it through module.viewModel.
 */
package app.di

import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedListsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The object itself serves as the definition. Koin calls invoke with the requesting scope, and
 * nothing is read from parametersHolder.
 */
internal object FollowedListsViewModelDefinition :
    Function2<Scope, ParametersHolder, FollowedListsViewModel> {

    /**
     * Five scope lookups; the responsesResolver and followedListsProvider must be bound to their
     * declared types for this to resolve.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): FollowedListsViewModel = FollowedListsViewModel(
        uiDispatcher = scope.get(),
        getLocalUserId = scope.get(),
        getFollowedLists = scope.get(),
        getEmptySearch = scope.get(),
        getFollowedAuthors = scope.get()
    )

}
