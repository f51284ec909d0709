/*
 * Forwards to VelvitroRepository and returns its Flow unchanged.
 */
package purchases

import app.model.PurchaseStatus
import app.model.PurchaseSuggestion
import app.repository.VelvitroRepository
import kotlinx.coroutines.flow.Flow

/**
 * The patron's purchase suggestions, limited to the statuses marked visible in the filter.
 */
class GetPurchaseSuggestions(private val repository: VelvitroRepository) {

    /**
     * The cast only changes the static type; because generics are erased, the same map reaches the
     * repository with any null keys still in it, and a null map stays null.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(userId: String, visibility: HashMap<PurchaseStatus?, Boolean>?): Flow<List<PurchaseSuggestion>> =
        repository.getPurchaseSuggestions(userId, visibility as HashMap<PurchaseStatus, Boolean>?)
}
