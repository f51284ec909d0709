/*
 * Streams lists of group summaries taken directly from the repository's getInvitations flow.
 */
package app.usecases

import community.GroupSummary
import app.repository.UserAccountRepository
import kotlinx.coroutines.flow.Flow

class GroupSummariesUseCase (private val repository: UserAccountRepository) {
    fun observeGroupSummaries(): Flow<List<GroupSummary>> = repository.getInvitations()
}
