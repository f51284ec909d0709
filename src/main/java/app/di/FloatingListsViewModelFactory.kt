/*
 * Builds a FloatingListsViewModel for Koin from the scope's UI dispatcher and getPublicList, both
 * resolved by constructor parameter type; dfn is ignored.
 */
package app.di

import velvitro.reader_kotlin.ui.lists.viewmodels.FloatingListsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FloatingListsViewModelFactory : Function2<Scope, ParametersHolder, FloatingListsViewModel> {
    override fun invoke(dsl: Scope, dfn: ParametersHolder): FloatingListsViewModel {
        return FloatingListsViewModel(
            uiDispatcher = dsl.get(),
            getPublicList = dsl.get()
        )
    }
}
