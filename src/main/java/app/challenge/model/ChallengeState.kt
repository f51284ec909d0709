/*
 * Two challenge states, parsed from text by case-insensitive match on each constant's name; null
 * or unmatched text yields FINISHED.
 */
package app.challenge.model

enum class ChallengeState(private val type: String) {
    ON_GOING("ON_GOING"),
    FINISHED("FINISHED");

    companion object {
        fun fromString(challengeState: String?): ChallengeState {
            values().forEach {
                if (it.toString().equals(challengeState, ignoreCase = true)) {
                    return it
                }
            }
            return FINISHED
        }
    }
}
