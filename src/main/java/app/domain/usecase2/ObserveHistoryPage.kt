/*
 * Invoking it fetches one page of challenge history from the repository, passing null as the
 * filter.
 */
package app.domain.usecase2

import app.repository.ChallengesRepository

class ObserveHistoryPage(
    private val repository: ChallengesRepository
) {
    operator fun invoke(page: Int, pageSize: Int) =
        repository.getChallengesHistory(null, page, pageSize)
}
