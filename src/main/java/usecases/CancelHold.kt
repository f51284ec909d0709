package usecases

import app.hold.GetHoldResponse
import app.repository.HoldRepository
import kotlinx.coroutines.flow.Flow

/** Cancels one hold (POST holds/{holdId}/cancel) and emits the cancelled hold. */
class CancelHold(private val repository: HoldRepository) {
    operator fun invoke(holdId: String): Flow<GetHoldResponse> = repository.cancelHold(holdId)
}
