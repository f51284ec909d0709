/*
 * Streams group summaries for a list of ids by returning the repository's sendInvitations flow
 * unchanged; no filtering happens here.
 */
package app.usecases

import community.GroupSummary
import app.repository.UserAccountRepository
import kotlinx.coroutines.flow.Flow

class GroupSummariesByIdsUseCase (private val repository: UserAccountRepository) {

    fun observeGroupSummariesByIds(list: List<String>): Flow<List<GroupSummary>> {
       return repository.sendInvitations(list)
    }
}
