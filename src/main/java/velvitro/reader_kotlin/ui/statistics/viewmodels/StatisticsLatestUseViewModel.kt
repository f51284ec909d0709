/*
 * Passes a list of usage statistics straight to an adapter and keeps no other state.
 */
package velvitro.reader_kotlin.ui.statistics.viewmodels

import statistics2.ReaderStatisticsAdapter
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import model.usage.ResourceUseStatistics

class StatisticsLatestUseViewModel(
    uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {

    /**
     * Resolved through Koin on first access.
     */
    val adapter: ReaderStatisticsAdapter by inject()

    fun loadLatestUse(list: List<ResourceUseStatistics>) {
        adapter.setItems(list)
    }
}
