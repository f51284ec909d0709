/*
 * Passes the repository's list of profile sections through as a flow, adding no logic.
 */
package profile.usecase

import kotlinx.coroutines.flow.Flow
import app.repository.AppRepository
import domain.ProfileSection

class SectionsUseCase(private val repository: AppRepository){

    fun observeSections(): Flow<List<ProfileSection>> {
        return repository.getProfileSections()
    }
}
