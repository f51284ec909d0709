package app.domain.usecase

import app.catalog.CatalogItem
import app.repository.CatalogRepository
import kotlinx.coroutines.flow.Flow

/**
 * Use case to observe the catalog items.
 */
class ObserveRecordsUseCase(
    private val repository: CatalogRepository
) {
    /**
     * Passes the repository's catalog flow through unchanged; each collection of the flow starts
     * its own observation.
     */
    fun observe(): Flow<List<CatalogItem>> {
        return repository.getCatalog()
    }
}
