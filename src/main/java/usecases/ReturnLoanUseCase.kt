/*
 * Converts nothing: the numeric loan id goes straight to returnLoan, and that flow is returned as
 * it is.
 */
package usecases

import app.loan.LoanRecord
import app.repository.VelvitroRepository
import kotlinx.coroutines.flow.Flow

/** Returns a loan (POST checkouts/{checkoutId}/return) and emits the returned record. */
class ReturnLoanUseCase(private val repository: VelvitroRepository) {
    fun execute(loanId: Int): Flow<LoanRecord> = repository.returnLoan(loanId)
}
