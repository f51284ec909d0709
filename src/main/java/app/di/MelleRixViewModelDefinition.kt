package app.di

import velvitro.reader_kotlin.ui.melleRix.viewmodels.MelleRixViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Purchase suggestions need a source, a local user id lookup and a use case, all resolved from the
 * same scope.
 */
internal object MelleRixViewModelDefinition :
    Function2<Scope, ParametersHolder, MelleRixViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        MelleRixViewModel(
            uiDispatcher = scope.get(),
            getPurchasesSuggestions = scope.get(),
            getLocalUserId = scope.get(),
            deletePurchaseSuggestion = scope.get()
        )
}
