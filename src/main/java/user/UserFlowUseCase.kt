/*
 * Passes straight through to the repository's getUserPicture flow, typed as RankingUpdate values.
 */
package user

import kotlinx.coroutines.flow.Flow
import app.ranking.RankingUpdate
import app.repository.VelvitroRepository as AppRepository

class UserFlowUseCase(private val repository: AppRepository) {

    fun observeUser(userId: String): Flow<RankingUpdate> = repository.getUserPicture(userId)

}
