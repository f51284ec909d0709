/*
 * Lists the time units a challenge can be measured in, with a lenient text parser.
 */
package app.challenge.model

enum class ChallengeTimeUnit(value: String) {
    DAY("DAY"),
    WEEK("WEEK"),
    MONTH("MONTH"),
    NO_TIME_UNIT("NO_TIME_UNIT");

    companion object {
        /**
         * Matches the constant name case-insensitively; null, empty or unknown text yields
         * NO_TIME_UNIT.
         */
        fun fromString(value: String?): ChallengeTimeUnit {
            values().forEach {
                // toString is the constant name, so for example "week" and "Week" both give WEEK.
                if (it.toString().equals(value, ignoreCase = true)) {
                    return it
                }
            }
            return NO_TIME_UNIT
        }
    }
}
