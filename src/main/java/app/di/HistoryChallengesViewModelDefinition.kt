package app.di

import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for HistoryChallengesViewModel; dispatcher and three history-page observers are
 * resolved from the scope, parameters unused.
 */
object HistoryChallengesViewModelDefinition : (Scope, ParametersHolder) -> HistoryChallengesViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): HistoryChallengesViewModel {
        return HistoryChallengesViewModel(
            uiDispatcher = p1.get(),
            observeHistoryPage = p1.get(),
            observeOwnHistoryPage = p1.get(),
            observeAdminHistoryPage = p1.get()
        )
    }
}
