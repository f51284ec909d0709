/*
 * Builds an ObserveFavouriteState around the repository the Koin scope resolves for its
 * constructor parameter; call parameters are unused.
 */
package app.di

import app.domain.usecase2.ObserveFavouriteState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoanTrackerDefinition : Function2<Scope, ParametersHolder, ObserveFavouriteState> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ObserveFavouriteState =
        ObserveFavouriteState(repository = scope.get())

}
