/*
 * Sends only the flag, with no user id unlike the matching getter, and returns a flow of the
 * server's Boolean answer.
 */
package usecases

import app.repository.PatronRepository
import kotlinx.coroutines.flow.Flow

/**
 * Sends the patron's auto-accept-holds choice to the server.
 */
class PostPatronsAutoAcceptHolds(private val repository: PatronRepository) {

    fun post(autoAcceptHolds: Boolean): Flow<Boolean> = repository.postPatronsAutoAcceptHolds(autoAcceptHolds)
}
