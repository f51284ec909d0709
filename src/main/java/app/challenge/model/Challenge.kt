/*
 * Immutable record of one challenge's settings, dates, progress and outcome, with state, type and
 * time unit held as enums.
 */
package app.challenge.model

data class Challenge(
    val id: Int,
    val name: String,
    val state: ChallengeState,
    val type: ChallengeType,
    val startDate: Long,
    val endDate: Long,
    val public: Boolean,
    val target: String,
    val personal: Boolean,
    val amount: Int,
    val progress: Int,
    val timeUnit: ChallengeTimeUnit,
    val createdBy: String,
    val success: Boolean
)
