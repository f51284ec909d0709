/*
 * Invoking it asks the repository to delete the challenge with the given id.
 */
package app.domain.usecase2

import app.repository.ChallengesRepository

class ObserveFavouriteState(
    private val repository: ChallengesRepository
) {
    operator fun invoke(id: Int) = repository.deleteChallenge(id)
}
