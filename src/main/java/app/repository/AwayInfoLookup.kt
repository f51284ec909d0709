package app.repository

import app.loan.LastMedia
import app.loan.LoanRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class AwayInfoLookup(private val repo: VelvitroRepository, private val recordKey: String) {

    suspend operator fun invoke(loanRecord: LoanRecord): Flow<LastMedia> {
        // Non-Quanerel loans use the first stream's nubePlayerId. With no first stream, an empty
        // flow is returned.
        if (!loanRecord.isQuanerel) {
            if (loanRecord.streams?.firstOrNull() != null) {
                // If nubePlayerId is null, the lookup uses an empty string.
                return repo.observeRecordItem(recordKey, loanRecord.streams?.get(0)?.nubePlayerId ?: "")
            }
            return emptyFlow()
        }

        val dao = repo.localDao
        // Quanerel loans look up the locally stored book by checkout id. If there is none, an
        // empty flow is returned.
        val loanBook = dao.getBook(loanRecord.checkoutId.toString())
        return if (loanBook != null) repo.observeRecordItem(recordKey, loanBook.id) else emptyFlow()
    }
}
