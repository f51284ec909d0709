package app.repository.queries

import app.loan.LoanRecord
import app.repository.VelvitroRepository as ReaderRepository
import kotlinx.coroutines.flow.Flow

class SearchQuery(
    private var repository: ReaderRepository
) {
    /**
     * Null arguments are forwarded to openRecord as empty strings; none are checked here.
     */
    suspend fun search(
        query: String?,
        filters: Boolean,
        mode: String?,
        baseUrl: String?
    ): Flow<LoanRecord> =
        repository.openRecord(query.orEmpty(), filters, mode.orEmpty(), baseUrl.orEmpty())
}
