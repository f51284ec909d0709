/*
 * Invoking it fetches one page of challenge history from the repository, passing the "admin"
 * filter.
 */
package app.domain.usecase2

import app.repository.ChallengesRepository

class ObserveAdminHistoryPage(
    private val repository: ChallengesRepository
) {
    operator fun invoke(pageNumber: Int, pageSize: Int) =
        repository.getChallengesHistory("admin", pageNumber, pageSize)
}
