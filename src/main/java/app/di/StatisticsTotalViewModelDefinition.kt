package app.di

import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsTotalViewModel
import uy.ScopeDsl
import ry.ParamsHolder

/**
 * Builds the statistics view model from a single dependency resolved from the scope.
 */
object StatisticsTotalViewModelDefinition : Function2<ScopeDsl, ParamsHolder, StatisticsTotalViewModel> {
    override fun invoke(scope: ScopeDsl, params: ParamsHolder): StatisticsTotalViewModel {
        return StatisticsTotalViewModel(
            scope.get()
        )
    }
}
