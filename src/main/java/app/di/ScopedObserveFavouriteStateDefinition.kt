/*
 * Supplies ObserveFavouriteState to Koin, built around one repository from the requesting scope.
 */
package app.di

import app.domain.usecase2.ObserveFavouriteState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ObserveFavouriteState with the scope's repository; a missing binding makes resolution
 * throw.
 */
object ScopedObserveFavouriteStateDefinition : (Scope, ParametersHolder) -> ObserveFavouriteState {
    /**
     * Caller parameters in p2 are never read, so every lookup in a scope builds the object the
     * same way.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ObserveFavouriteState {
        return ObserveFavouriteState(
            repository = p1.get()
        )
    }
}
