package domain.usecases

import app.repository.LoanRepository
import follow.FollowedAuthor
import kotlinx.coroutines.flow.Flow

/**
 * Pass-through to the repository's unfollow of every author for one user.
 */
class GetUserReservationsUseCase(private val repository: LoanRepository) {
    fun fetchReservations(userId: String): Flow<List<FollowedAuthor>> {
        return repository.unfollowAllAuthors(userId)
    }
}
