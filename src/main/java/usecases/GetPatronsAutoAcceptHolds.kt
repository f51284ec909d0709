/*
 * Takes the patron id explicitly and returns the repository's flow of the server's answer
 * unchanged.
 */
package usecases

import app.repository.PatronRepository
import kotlinx.coroutines.flow.Flow

/**
 * Whether the server accepts holds for the patron by itself.
 */
class GetPatronsAutoAcceptHolds(private val repository: PatronRepository) {

    fun get(userId: String): Flow<Boolean> = repository.getPatronsAutoAcceptHolds(userId)
}
