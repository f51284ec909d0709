/*
 * A callable use case that forwards the poll flag to the repository and returns its loans flow
 * unchanged; it adds no logic of its own.
 */
package shelf

import app.repository.VelvitroRepository
import app.loan.LoanRecord
import kotlinx.coroutines.flow.Flow

/**
 * Refreshes the bookshelf: the repository syncs pending actions and stats, fetches the patron's
 * loans, stores them and emits them sorted.
 */
class ShelfRefresher(private val repository: VelvitroRepository) {
    suspend operator fun invoke(poll: Boolean): Flow<List<LoanRecord>> = repository.getLoansFlow(poll)
}
