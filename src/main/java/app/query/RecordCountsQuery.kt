/*
 * Passes record ids and a time unchanged to the history repository and returns its flow of
 * string-to-Long maps.
 */
package app.query

import app.repository.HistoryRepository
import java.util.HashMap
import kotlinx.coroutines.flow.Flow

class RecordCountsQuery(private val repository: HistoryRepository){
    fun fetchCounts(recordIds: List<String>, time: Long): Flow<HashMap<String, Long>> = repository.getConsumptionTime(recordIds, time)
}
