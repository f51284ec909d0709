/*
 * The operator invoke lets callers call an instance like a function; it forwards both ids to
 * VelvitroRepository and returns the Flow as it is.
 */
package purchases

import app.model.PurchaseSuggestion
import app.repository.VelvitroRepository
import kotlinx.coroutines.flow.Flow

/**
 * Withdraws one of the patron's purchase suggestions; emits the suggestion the server answers with.
 */
class DeletePurchaseSuggestion(private val repository: VelvitroRepository) {

    operator fun invoke(userId: String, suggestionId: Int): Flow<PurchaseSuggestion> =
        repository.deletePurchaseSuggestion(userId, suggestionId)
}
