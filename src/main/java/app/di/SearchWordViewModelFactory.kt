/*
 * Builds SearchWordViewModel from a single dependency, the CoroutineDispatcher aliased
 * UiDispatcher, resolved from the Koin scope without qualifier; parameters are ignored.
 */
package app.di

import velvitro.reader_kotlin.ui.reader.search.viewsmodels.SearchWordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.CoroutineDispatcher as UiDispatcher

internal object SearchWordViewModelFactory : Function2<Scope, ParametersHolder, SearchWordViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SearchWordViewModel = SearchWordViewModel(scope.get(UiDispatcher::class, null, null))
}
