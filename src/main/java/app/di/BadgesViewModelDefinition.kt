/*
 * Builds a BadgesViewModel from two scope lookups, its UI dispatcher and badge loader, each
 * resolved by its constructor parameter's type.
 */
package app.di

import velvitro.reader_kotlin.ui.gamification.viewmodels.BadgesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BadgesViewModelDefinition : Function2<Scope, ParametersHolder, BadgesViewModel> {

    /**
     * Call-site parameters are not read; all inputs come from the scope.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BadgesViewModel =
        BadgesViewModel(
            uiDispatcher = scope.get(),
            loadBadges = scope.get()
        )

}
