/*
 * Passes a user ID and page number straight to the repository's renewLoan and returns its
 * LoanRecord flow without transforming it.
 */
package app.repository.queries

import app.loan.LoanRecord
import app.repository.VelvitroRepository as ReaderRepository
import kotlinx.coroutines.flow.Flow

class UserRecordPageFlow(
    private val repository: ReaderRepository
) {
    fun observeUserRecordPage(userId: String, page: Int): Flow<LoanRecord> =
        repository.renewLoan(userId, page)
}
