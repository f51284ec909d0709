/*
 * Passes an id to the repository's forwardInvitations and returns its Boolean flow unchanged.
 */
package app.usecases

import app.repository.UserAccountRepository
import kotlinx.coroutines.flow.Flow

class GroupMembershipUseCase (private val repository: UserAccountRepository) {
    fun observeMembership(id: Int): Flow<Boolean> = repository.forwardInvitations(id)
}
