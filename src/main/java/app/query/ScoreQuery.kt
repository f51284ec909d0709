/*
 * Passes offset and limit unchanged to the history repository's progress call and returns its flow
 * of string-to-Float maps.
 */
package app.query

import app.repository.HistoryRepository
import java.util.HashMap
import kotlinx.coroutines.flow.Flow

class ScoreQuery(private val repository: HistoryRepository) {
    fun fetchScores(offset: Int, limit: Int): Flow<HashMap<String, Float>> = repository.getProgress(offset, limit)
}
