/*
 * Passes the repository's flow of onboarding categories straight through, adding no logic.
 */
package onboarding2

import app.model.Category
import app.repository.OnboardingRepository
import kotlinx.coroutines.flow.Flow

class GetOnboardingItems(private val repository: OnboardingRepository) {
    fun items(): Flow<List<Category>> = repository.getItems()
}
