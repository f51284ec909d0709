/*
 * Builds a RankingsViewModel for Koin from the scope's UI dispatcher and getConfiguration, each
 * resolved by its constructor parameter type.
 */
package app.di

import velvitro.reader_kotlin.ui.gamification.viewmodels.RankingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RankingsViewModelFactory : Function2<Scope, ParametersHolder, RankingsViewModel> {
    override fun invoke(dsl: Scope, dfn: ParametersHolder): RankingsViewModel {
        return RankingsViewModel(
            uiDispatcher = dsl.get(),
            getConfiguration = dsl.get()
        )
    }
}
