/*
 * Constructs the purchase suggestions view model for Koin from a UI dispatcher and three use
 * cases; ViewModelModule registers it through module.viewModel.
 */
package app.di

import velvitro.reader_kotlin.ui.melleRix.viewmodels.PurchaseSuggestionsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Purchase suggestions need a source, a local user id lookup and a use case, all resolved from the
 * same scope.
 */
internal object PurchaseSuggestionsViewModelDefinition :
    Function2<Scope, ParametersHolder, PurchaseSuggestionsViewModel> {
    /**
     * The return type is inferred from the constructor call. There are four lookups, run in the
     * written order, and the parameters holder is never read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        PurchaseSuggestionsViewModel(
            uiDispatcher = scope.get(),
            getPurchasesSuggestions = scope.get(),
            getLocalUserId = scope.get(),
            deletePurchaseSuggestion = scope.get()
        )
}
