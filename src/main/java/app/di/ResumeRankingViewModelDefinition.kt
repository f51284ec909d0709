/*
 * Koin factory that builds a ResumeRankingViewModel; its two constructor arguments are resolved
 * from the given scope in order, each by its expected type.
 */
package app.di

import kotlin.Function2
import velvitro.reader_kotlin.ui.gamification.viewmodels.ResumeRankingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ResumeRankingViewModelDefinition : Function2<Scope, ParametersHolder, ResumeRankingViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ResumeRankingViewModel =
        ResumeRankingViewModel(
            scope.get(),
            scope.get()
        )

}
