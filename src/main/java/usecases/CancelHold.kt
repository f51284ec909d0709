/*
 * A thin use case: invoking it with a hold id returns the repository's cancelHold flow, which
 * emits a Bookmark.
 */
package usecases

import app.model.Bookmark
import app.repository.HoldRepository
import kotlinx.coroutines.flow.Flow

/** Cancels one hold (POST holds/{holdId}/cancel) and emits the cancelled hold. */
class CancelHold(private val repository: HoldRepository) {
    operator fun invoke(holdId: String): Flow<Bookmark> = repository.cancelHold(holdId)
}
