/*
 * Builds the statistics view model from three unqualified Koin lookups: the UiDispatcher alias for
 * CoroutineDispatcher, GetStatistics and RecordByIdUseCase.
 */
package app.di

import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase3.RecordByIdUseCase
import statistics4.GetStatistics
import kotlinx.coroutines.CoroutineDispatcher as UiDispatcher

internal object StatisticsViewModelFactory : Function2<Scope, ParametersHolder, StatisticsViewModel> {
    /**
     * The three arguments are positional, so dispatcher, statistics and record use case must stay
     * in the constructor's order.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): StatisticsViewModel =
        StatisticsViewModel(scope.get(UiDispatcher::class, null, null), scope.get(GetStatistics::class, null, null), scope.get(RecordByIdUseCase::class, null, null))
}
