package app.repository

import app.loan.AudiobookItem
import app.loan.LoanRecord
import kotlinx.coroutines.flow.Flow

/** Observes the [AudiobookItem] detail for a loan, keyed by its checkout id and download url. */
class LoanInfoFlow(private val repo: VelvitroRepository) {
    /**
     * The checkout id is converted to a string because the repository keys record detail by
     * string.
     */
    operator fun invoke(loanRecord: LoanRecord): Flow<AudiobookItem?> {
        return repo.observeRecordDetail(loanRecord.checkoutId.toString(), loanRecord.downloadUrl)
    }
}
