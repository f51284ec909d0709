/*
 * Builds a HelpViewModel for Koin, resolving the UI dispatcher and getConfiguration from the scope
 * by constructor parameter type; dfn is not read.
 */
package app.di

import velvitro.reader_kotlin.ui.help.viewmodels.HelpViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HelpViewModelFactory : Function2<Scope, ParametersHolder, HelpViewModel> {
    override fun invoke(dsl: Scope, dfn: ParametersHolder): HelpViewModel {
        return HelpViewModel(
            uiDispatcher = dsl.get(),
            getConfiguration = dsl.get()
        )
    }
}
