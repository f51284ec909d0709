/*
 * Forwards the repository's status flow, which emits Unit rather than data.
 */
package onboarding2

import app.repository.OnboardingRepository
import kotlinx.coroutines.flow.Flow

class GetOnboardingStatus(private val repository: OnboardingRepository) {
    fun status(): Flow<Unit> = repository.getStatus()
}
