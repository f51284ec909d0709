/*
 * Wraps the repository's statistics flow so that each list it emits has its empty-title entries
 * dropped and the rest sorted by TitleComparator before it reaches the collector. Nothing is
 * filtered until the returned flow is collected. Each collection wraps the downstream collector
 * anew and collects the repository flow again.
 */
package statistics4

import app.repository.StatisticsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.usage.ResourceUseStatistics

class GetStatistics(
    private val statisticsRepository: StatisticsRepository
) {

    suspend operator fun invoke(): Flow<List<ResourceUseStatistics>> = MappedStatisticsFlow(statisticsRepository.getStatistics())

    private class MappedStatisticsFlow(
        private val flow: Flow<List<ResourceUseStatistics>>
    ) : Flow<List<ResourceUseStatistics>> {
        // Builds a fresh filtering collector for each collect call, so concurrent collectors share
        // no state.
        override suspend fun collect(collector: FlowCollector<List<ResourceUseStatistics>>) {
            flow.collect(
                NonEmptyTitleCollector(collector)
            )
        }
    }

    private class NonEmptyTitleCollector(
        private val collector: FlowCollector<List<ResourceUseStatistics>>
    ) : FlowCollector<List<ResourceUseStatistics>> {
        override suspend fun emit(value: List<ResourceUseStatistics>) {
            // Example: [("",type 2), ("B",type 3), ("A",type 1)] becomes [("A",1), ("B",3)]. An
            // empty input list is emitted as an empty list, not skipped.
            collector.emit(
                value.filter { it.title.isNotEmpty() }.sortedWith(TitleComparator())
            )
        }
    }

    private class TitleComparator : Comparator<ResourceUseStatistics> {
        /**
         * Despite its name, this orders by the type code (getValue), not title; entries with equal keys keep
         * their incoming order because sortedWith is stable.
         */
        override fun compare(a: ResourceUseStatistics, b: ResourceUseStatistics): Int = compareValues(a.type.getValue(), b.type.getValue())
    }
}
