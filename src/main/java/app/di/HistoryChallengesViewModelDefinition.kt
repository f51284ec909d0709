/*
 * Koin definition for HistoryChallengesViewModel: invoking the object creates a new instance whose
 * dispatcher and three history-loading dependencies all come from the scope.
 */
package app.di

import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HistoryChallengesViewModelDefinition : (Scope, ParametersHolder) -> HistoryChallengesViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): HistoryChallengesViewModel {
        // Named arguments tie each get() to one parameter's type.
        return HistoryChallengesViewModel(
            coroutineDispatcher = p1.get(),
            loadAllHistoryChallenges = p1.get(),
            loadOwnHistoryChallenges = p1.get(),
            loadAdminHistoryChallenges = p1.get()
        )
    }
}
