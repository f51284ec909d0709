/*
 * Invoking it fetches one page of challenge history from the repository, passing the "own" filter.
 */
package app.domain.usecase2

import app.repository.ChallengesRepository

class ObserveOwnHistoryPage(
    private val repository: ChallengesRepository
) {
    operator fun invoke(pageNumber: Int, pageSize: Int) =
        repository.getChallengesHistory("own", pageNumber, pageSize)
}
