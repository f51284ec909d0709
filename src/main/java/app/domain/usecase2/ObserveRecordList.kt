/*
 * Invoking it returns whatever the repository gives for active challenges.
 */
package app.domain.usecase2

import app.repository.ChallengesRepository

class ObserveRecordList(private val repository: ChallengesRepository) {
    operator fun invoke() = repository.getChallengesActive()
}
