/*
 * Builds a SelectCoverViewModel for Koin whose only dependency is the UI dispatcher, resolved from
 * the scope by type.
 */
package app.di

import velvitro.reader_kotlin.ui.lists.viewmodels.SelectCoverViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SelectCoverViewModelFactory : Function2<Scope, ParametersHolder, SelectCoverViewModel> {
    override fun invoke(dsl: Scope, dfn: ParametersHolder): SelectCoverViewModel {
        return SelectCoverViewModel(
            uiDispatcher = dsl.get()
        )
    }
}
