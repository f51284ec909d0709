package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import purchases.GetPurchaseSuggestions as MelleRixSource

/**
 * The purchase suggestions source wraps a repository resolved lazily at the moment of creation.
 */
internal object ScopedMelleRixSourceDefinition : Function2<Scope, ParametersHolder, MelleRixSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MelleRixSource =
        MelleRixSource(
            repository = scope.get()
        )
}
