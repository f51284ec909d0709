/*
 * Returns one page of history records as a flow, passing offset and limit unchanged to the history
 * repository.
 */
package app.query

import app.model.RecordHistory
import app.repository.HistoryRepository
import kotlinx.coroutines.flow.Flow

class PagedRecordsQuery(private val repository: HistoryRepository) {
    fun fetchPage(offset: Int, limit: Int): Flow<List<RecordHistory>> = repository.getHistoryList(offset, limit)
}
