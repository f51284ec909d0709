/*
 * Hands out the repository's user profile stream unchanged, for callers that observe profile
 * updates.
 */
package profile.usecase

import kotlinx.coroutines.flow.Flow
import app.repository.AppRepository
import model.UserProfile

class ProfileUseCase(private val repository: AppRepository){

    fun observeProfile(): Flow<UserProfile> {
        return repository.getUserProfile()
    }
}
