/*
 * Exposes the repository's guest invitation stream for a given, possibly null, id without any
 * transformation.
 */
package profile.usecase

import kotlinx.coroutines.flow.Flow
import app.repository.AppRepository
import domain.GuestInvitation

class ItemsByIdUseCase(private val repository: AppRepository){

    fun observeItemsById(id: String?): Flow<List<GuestInvitation>> {
        return repository.getGuestInvitations(id)
    }
}
