/*
 * Passes a user id and a list of ids to the repository's unfollowAuthors and returns that Flow
 * unchanged.
 */
package domain.usecases

import app.repository.LoanRepository
import follow.FollowedAuthor
import kotlinx.coroutines.flow.Flow

class GetUserLoansByIdsUseCase(private val repository: LoanRepository) {
    fun fetchLoansByIds(userId: String, ids: List<String>): Flow<List<FollowedAuthor>> {
        return repository.unfollowAuthors(userId, ids)
    }
}
