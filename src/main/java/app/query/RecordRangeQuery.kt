package app.query

import app.model.Bookmark
import app.repository.ReportRepository
import kotlinx.coroutines.flow.Flow

/**
 * Argument order differs from the repository call: to comes before from here, and only to may be
 * null.
 */
class RecordRangeQuery(private val repository: ReportRepository){
    fun fetchRecordsInRange(recordId: String, to: String?, from: String): Flow<Bookmark> = repository.getBookmark(recordId, to, from)
}
