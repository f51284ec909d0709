/*
 * Returns the repository's flow of loan-record lists for one user, so each emission is a whole
 * list rather than one record.
 */
package app.repository.queries

import app.loan.LoanRecord
import app.repository.VelvitroRepository as ReaderRepository
import kotlinx.coroutines.flow.Flow

class UserRecordsFlow(
    private val repository: ReaderRepository
) {
    fun observeUserRecords(userId: String): Flow<List<LoanRecord>> =
        repository.getLoansRecords(userId)
}
