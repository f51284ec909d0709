/*
 * Exposes the repository's onboarding options flow unchanged, with no filtering or mapping of its
 * own.
 */
package onboarding2

import app.onboarding4.OnboardingResponse
import app.repository.OnboardingRepository
import kotlinx.coroutines.flow.Flow

class GetOnboardingOptions(private val repository: OnboardingRepository) {
    fun options(): Flow<List<OnboardingResponse>> = repository.getOptions()
}
