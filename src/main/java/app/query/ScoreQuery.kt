package app.query

import app.repository.RecordRepository
import java.util.HashMap
import kotlinx.coroutines.flow.Flow

/**
 * Scores are keyed by string in a HashMap, so their order follows no ranking.
 */
class ScoreQuery(private val repository: RecordRepository) {
    fun fetchScores(offset: Int, limit: Int): Flow<HashMap<String, Float>> = repository.getScores(offset, limit)
}
