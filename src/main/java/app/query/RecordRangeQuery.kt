/*
 * Forwards a record id, a nullable to and a required from to the hold repository, returning its
 * flow unchanged.
 */
package app.query

import app.model.Bookmark as GetHoldResponse
import app.repository.HoldRepository
import kotlinx.coroutines.flow.Flow

class RecordRangeQuery(private val repository: HoldRepository){
    fun fetchRecordsInRange(recordId: String, to: String?, from: String): Flow<GetHoldResponse> = repository.requestHold(recordId, to, from)
}
