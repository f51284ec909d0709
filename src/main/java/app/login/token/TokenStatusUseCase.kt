package app.login.token

import app.repository.ConfigClientRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TokenStatusUseCase(
    private val repository: ConfigClientRepository
) {
    /**
     * Emits the repository's login update results; a null result counts as not logged in.
     */
    fun observe(): Flow<Boolean> = repository.updateUserValuesWithLogin().map { it == true }
}
