/*
 * Invoking it hands the title, type, progress, value and time unit unchanged to the repository's
 * addChallenge and returns its result.
 */
package app.domain.usecase2

import app.challenge.model.ChallengeType
import app.challenge.model.ChallengeTimeUnit
import app.repository.ChallengesRepository

class ObserveTitleUsage(
    private val repository: ChallengesRepository
) {
    operator fun invoke(
        title: String,
        type: ChallengeType,
        progress: Long,
        value: Int,
        timeUnit: ChallengeTimeUnit
    ) =
        repository.addChallenge(
            title, type, progress, value, timeUnit
        )
}
