/*
 * Hands the given onboarding responses to the repository and returns its flow of responses
 * unchanged, doing no validation or mapping itself.
 */
package onboarding2

import app.onboarding4.OnboardingResponse
import app.repository.OnboardingRepository
import kotlinx.coroutines.flow.Flow

class SubmitOnboardingResponses(private val repository: OnboardingRepository) {
    fun submitResponses(responses: List<OnboardingResponse>): Flow<List<OnboardingResponse>> = repository.submitResponses(responses)
}
