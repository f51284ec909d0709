/*
 * Maps a loan to the repository's download-state flow, passing the loan's record id, file key and
 * issue date in that order.
 */
package app.repository

import app.loan.LoanRecord
import app.loan.RecordBookInfo
import kotlinx.coroutines.flow.Flow

class RecordBookInfoFlow(private val repo: VelvitroRepository) {
    operator fun invoke(loanRecord: LoanRecord): Flow<RecordBookInfo> {

        return repo.observeDownloadState(loanRecord.recordId, loanRecord.fileKey, loanRecord.issueDate)

    }
}
