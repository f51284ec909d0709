/*
 * Returns the repository's gamification texts synchronously, with no flow and no extra logic.
 */
package profile.usecase

import app.repository.AppRepository
import model.GamificationInfo

class SettingsUseCase(private val repository: AppRepository){

    fun getSettings(): GamificationInfo {
        return repository.getGamificationInfo()
    }
}
