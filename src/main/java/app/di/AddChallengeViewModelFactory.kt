/*
 * Builds an AddChallengeViewModel for Koin, resolving the UI dispatcher and addChallenge from the
 * scope by the type of each constructor parameter; dfn is never read.
 */
package app.di

import velvitro.reader_kotlin.ui.challenges.viewmodels.AddChallengeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddChallengeViewModelFactory : Function2<Scope, ParametersHolder, AddChallengeViewModel> {
    override fun invoke(dsl: Scope, dfn: ParametersHolder): AddChallengeViewModel {
        return AddChallengeViewModel(
            uiDispatcher = dsl.get(),
            addChallenge = dsl.get()
        )
    }
}
