package app.login.token

import app.repository.ConfigClientRepository
import kotlinx.coroutines.flow.Flow

class TokenStatusUseCase(
    private val repository: ConfigClientRepository
) {
    /**
     * Emits whatever the repository's login update flow emits, unchanged.
     */
    fun observe(): Flow<Boolean> = repository.updateUserValuesWithLogin()
}
