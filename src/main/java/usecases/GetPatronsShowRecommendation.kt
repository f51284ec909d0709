/*
 * Takes the patron id explicitly and returns the repository's Boolean flow for the recommendations
 * setting unchanged.
 */
package usecases

import app.repository.PatronRepository
import kotlinx.coroutines.flow.Flow

/**
 * Whether the patron wants recommendations shown.
 */
class GetPatronsShowRecommendation(private val repository: PatronRepository) {

    fun execute(userId: String): Flow<Boolean> = repository.getPatronsShowRecommendation(userId)
}
