/*
 * Takes a loan record and returns at once without reading or changing it.
 */
package app.repository

import app.loan.LoanRecord

class EmptyLoanStep {
    operator fun invoke(@Suppress("unused") loanRecord: LoanRecord) {
        // does nothing
    }
}
