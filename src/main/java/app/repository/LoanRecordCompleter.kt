package app.repository

import app.loan.LoanRecord

/**
 * Its invoke only reads recordId and has no other effect.
 */
class LoanRecordCompleter {
    operator fun invoke(loanRecord: LoanRecord) {
        // the record id is read and the result discarded
        loanRecord.recordId

    }

}
