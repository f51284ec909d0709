package app.di

import velvitro.reader_kotlin.ui.challenges.viewmodels.ChallengesMainViewModel
import uy.ScopeDsl
import ry.ParamsHolder

/**
 * Builds the view model from one dependency resolved by type from the scope.
 */
object ChallengesMainViewModelDefinition : Function2<ScopeDsl, ParamsHolder, ChallengesMainViewModel> {
    override fun invoke(scope: ScopeDsl, params: ParamsHolder): ChallengesMainViewModel {
        return ChallengesMainViewModel(
            scope.get()
        )
    }
}
