/*
 * Refreshes the token through the repository only when needed, and reports each emitted result or
 * a failure through callbacks.
 */
package app.login.token

import app.repository.ConfigClientRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class UpdateRetrieveTokenUseCase(
    private val repository: ConfigClientRepository
) {
    fun retrieveTokenIfNeeded(alwaysRetrieve: Boolean): Flow<Boolean> {
        return if (repository.isConfigStored() &&
            (alwaysRetrieve || repository.getTokenTime() < System.currentTimeMillis())
        ) {
            repository.updateRetrieveToken()
        } else {
            // Otherwise a single false is emitted without asking the repository to update.
            flowOf(false)
        }
    }

    operator fun invoke(
        alwaysRetrieve: Boolean,
        onSuccess: (login: Boolean) -> Unit,
        onError: () -> Unit
    ) {
        // Blocks the caller until collection ends, so all callbacks run before invoke returns; an
        // exception calls onError and ends the flow.
        runBlocking {
            launch {
                retrieveTokenIfNeeded(alwaysRetrieve)
                    .catch { onError() }
                    .collect { onSuccess(it) }
            }
        }
    }
}
