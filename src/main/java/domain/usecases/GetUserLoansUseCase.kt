/*
 * Returns the repository's followed-authors Flow for one user, with no mapping or filtering of its
 * own.
 */
package domain.usecases

import app.repository.LoanRepository
import follow.FollowedAuthor
import kotlinx.coroutines.flow.Flow

class GetUserLoansUseCase(private val repository: LoanRepository) {
    fun fetchLoans(userId: String): Flow<List<FollowedAuthor>> {
        return repository.getFollowedAuthors(userId)
    }
}
