/*
 * Builds a ScoreDetailsViewModel whose UI dispatcher and score-details loader both come from the
 * Koin scope.
 */
package app.di

import velvitro.reader_kotlin.ui.gamification.viewmodels.ScoreDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScoreDetailsViewModelDefinition : Function2<Scope, ParametersHolder, ScoreDetailsViewModel> {

    /**
     * The parameters holder is unused, so callers cannot supply either input through it.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ScoreDetailsViewModel =
        ScoreDetailsViewModel(
            uiDispatcher = scope.get(),
            loadScoreDetails = scope.get()
        )

}
