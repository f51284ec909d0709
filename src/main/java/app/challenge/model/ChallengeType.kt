/*
 * Three challenge kinds, parsed from text by case-insensitive name match, so
 * "titles_read_challenge" gives TITLES_READ_CHALLENGE.
 */
package app.challenge.model

enum class ChallengeType {
    READING_TIME_CHALLENGE,
    CHECKOUT_TITLES_CHALLENGE,
    TITLES_READ_CHALLENGE;

    companion object {
        fun fromString(challengeType: String?): ChallengeType {
            values().forEach {
                if (it.toString().equals(challengeType, ignoreCase = true)) {
                    return it
                }
            }
            // Null or unrecognised text falls back to this value instead of failing.
            return READING_TIME_CHALLENGE
        }
    }
}
