/*
 * Forwards the identifier unchanged to sendRecoverPass and returns the flow of the server's
 * Boolean answer.
 */
package usecases

import app.repository.VelvitroRepository
import kotlinx.coroutines.flow.Flow

/**
 * Asks the library to send the password recovery message to the patron with this identifier.
 */
class SendRecoverPass(private val repository: VelvitroRepository) {

    operator fun invoke(identifier: String): Flow<Boolean> = repository.sendRecoverPass(identifier)
}
