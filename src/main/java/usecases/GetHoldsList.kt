/*
 * Passes both nullable paging values straight to HoldRepository.getHolds. The argument order is
 * limit first, then offset.
 */
package usecases

import app.model.Bookmark
import app.repository.HoldRepository
import kotlinx.coroutines.flow.Flow

/** The patron's holds, one page (GET patrons/{userId}/holds?limit&offset). */
class GetHoldsList(private val repository: HoldRepository) {
    operator fun invoke(limit: Int?, offset: Int?): Flow<List<Bookmark>> =
        repository.getHolds(limit, offset)
}
