/*
 * Creates RankingViewModel from three dependencies looked up in the Koin scope; the
 * ParametersHolder passed in is never read.
 */
package app.di

import velvitro.reader_kotlin.ui.gamification.viewmodels.RankingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RankingViewModelFactory : (Scope, ParametersHolder) -> RankingViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): RankingViewModel {
        return RankingViewModel(scope.get(), scope.get(), scope.get())
    }
}
