/*
 * Exposes the repository's getLoanByRecordId result unchanged, a flow of LoanRecord values that
 * may be null.
 */
package app.repository.queries

import app.loan.LoanRecord
import app.repository.VelvitroRepository as ReaderRepository
import kotlinx.coroutines.flow.Flow

class RecordByIdFlow(
    private val repository: ReaderRepository
) {
    fun observeRecord(recordId: String): Flow<LoanRecord?> =
        repository.getLoanByRecordId(recordId)
}
