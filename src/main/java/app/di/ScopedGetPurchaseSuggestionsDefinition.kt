/*
 * Supplies GetPurchaseSuggestions to Koin. ViewModelModule registers that class through its own
 * inline factory, with a positional lookup.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import purchases.GetPurchaseSuggestions

/**
 * The purchase suggestions source wraps a repository resolved lazily at the moment of creation.
 */
internal object ScopedGetPurchaseSuggestionsDefinition : Function2<Scope, ParametersHolder, GetPurchaseSuggestions> {
    /**
     * The repository is fetched eagerly, once per invoke, before the constructor runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetPurchaseSuggestions =
        GetPurchaseSuggestions(
            repository = scope.get()
        )
}
