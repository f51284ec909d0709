/*
 * Builds an ActiveChallengesViewModel for Koin, taking the dispatcher and both challenge use cases
 * from the scope by constructor parameter type.
 */
package app.di

import app.challenges.ChallengesAdapter
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ActiveChallengesViewModelFactory : Function2<Scope, ParametersHolder, ActiveChallengesViewModel> {
    override fun invoke(dsl: Scope, dfn: ParametersHolder): ActiveChallengesViewModel {
        // The item mode is fixed to card view rather than read from dfn, so every instance built
        // here shows challenges as cards.
        return ActiveChallengesViewModel(
            uiDispatcher = dsl.get(),
            loadActiveChallenges = dsl.get(),
            deleteChallenge = dsl.get(),
            typeView = ChallengesAdapter.ItemMode.ITEM_MODE_CARD_VIEW
        )
    }
}
