/*
 * Holds usage totals and per-hour chart data. loadTotalUse stores the list, fills the adapter,
 * computes totals and publishes chart data and the available types. getCharData later sets a type
 * filter and recomputes the chart from the stored list. Calling getCharData before loadTotalUse
 * publishes nothing, because the list is still empty.
 */
package velvitro.reader_kotlin.ui.statistics.viewmodels

import statistics2.TotalStatisticsAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import model.usage.ResourceType
import model.usage.ResourceUseStatistics

class StatisticsTotalViewModel(
        uiDispatcher: CoroutineDispatcher
    ) : ScopedViewModel(uiDispatcher) {
    private val _totalTitles = MutableLiveData<Int>()
    val totalTitles: LiveData<Int> get() = _totalTitles

    private val _totalTime = MutableLiveData<Long>()
    val totalTime: LiveData<Long> get() = _totalTime

    private val _totalPagesPerHour = MutableLiveData<String>()
    val totalPagesPerHour: LiveData<String> get() = _totalPagesPerHour

    private val _graphicData = MutableLiveData<List<Int>>()
    val graphicData: LiveData<List<Int>> get() = _graphicData

    private val _availableTypes = MutableLiveData<List<ResourceType>>()
    val availableTypes: LiveData<List<ResourceType>> get() = _availableTypes

    val adapter: TotalStatisticsAdapter by inject()
    /**
     * Last list given to loadTotalUse; empty until then.
     */
    private var statistics = listOf<ResourceUseStatistics>()
    /**
     * Null means no type filter. It stays in place across later loadTotalUse calls.
     */
    private var filter: ResourceType? = null

    private fun calculateTotal() {
        var totalTitles = 0
        statistics.forEach {
            totalTitles += it.totalItems
        }
        _totalTitles.value = totalTitles

        var totalTime: Long = 0
        statistics.forEach {
            totalTime += it.totalTimeUsed
        }
        _totalTime.value = totalTime

        var totalPages: Long = 0
        statistics.forEach {
            totalPages += it.totalPagesPerHour()
        }
        // A zero total is published as an empty string rather than "0".
        _totalPagesPerHour.value = if (totalPages == 0L) "" else totalPages.toString()
    }

    // Sums each hour column over the statistics, restricted to the current filter if one is set.
    private fun publishTotalData() {
        // With no statistics, graphicData keeps its previous value instead of being cleared.
        if (statistics.isEmpty()) return
        val rows = (filter?.let { type ->
            statistics.filter { it.type == type }
        } ?: statistics).map { it.minutesByHour }
        // Column count comes from the first filtered row, or zero when the filter matches
        // nothing; shorter rows would fail on indexing.
        val cols = rows.firstOrNull()?.size ?: 0
        val totals = mutableListOf<Int>()
        for (col in 0 until cols) {
            // Null cells count as zero, so rows [1, null] and [2, 3] give [3, 3].
            totals.add(rows.map { row -> row[col] }.sumBy { it ?: 0 })
        }
        _graphicData.value = totals
    }

    fun getCharData(filter: ResourceType? = null) {
        this.filter = filter
        publishTotalData()
    }

    fun loadTotalUse(list: List<ResourceUseStatistics>) {
        statistics = list
        adapter.setItems(list)
        calculateTotal()
        publishTotalData()
        // Types appear in list order, and duplicates are kept.
        _availableTypes.value = list.map { it.type }
    }
}
