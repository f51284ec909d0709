package app.query

import app.model.RecordHistory
import app.repository.RecordRepository
import kotlinx.coroutines.flow.Flow

/**
 * Passes offset and limit through unchanged, so range checks on either value rest with the
 * repository.
 */
class PagedRecordsQuery(private val repository: RecordRepository) {
    fun fetchPage(offset: Int, limit: Int): Flow<List<RecordHistory>> = repository.getRecordHistories(offset, limit)
}
