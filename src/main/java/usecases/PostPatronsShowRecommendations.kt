/*
 * Sends only the flag, with no user id passed, and returns the repository's flow of the server's
 * Boolean answer.
 */
package usecases

import app.repository.PatronRepository
import kotlinx.coroutines.flow.Flow

/**
 * Sends the patron's recommendations choice to the server.
 */
class PostPatronsShowRecommendations(private val repository: PatronRepository) {

    fun execute(showRecommendations: Boolean): Flow<Boolean> = repository.postPatronsShowRecommendations(showRecommendations)
}
