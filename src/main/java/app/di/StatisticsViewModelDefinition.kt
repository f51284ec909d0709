/*
 * Builds a StatisticsViewModel for Koin by resolving the UI dispatcher, getStatistics and
 * getRecord from the scope by each parameter's declared type; parameters are unused.
 */
package app.di

import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StatisticsViewModelDefinition :
    Function2<Scope, ParametersHolder, StatisticsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StatisticsViewModel =
        StatisticsViewModel(
            uiDispatcher = scope.get(),
            getStatistics = scope.get(),
            getRecord = scope.get()
        )
}
