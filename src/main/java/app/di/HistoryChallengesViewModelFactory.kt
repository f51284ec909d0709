/*
 * Constructs HistoryChallengesViewModel by resolving its four constructor arguments from the Koin
 * scope; if any of them has no definition, resolution throws.
 */
package app.di

import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HistoryChallengesViewModelFactory : (Scope, ParametersHolder) -> HistoryChallengesViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): HistoryChallengesViewModel {
        return HistoryChallengesViewModel(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
