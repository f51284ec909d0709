/*
 * Validation outcomes a challenge form can report, one per failed rule.
 */
package error

/** Why a new challenge is refused before it is sent: no title, a zero amount or an end date already past. */
enum class ChallengeError {
    EmptyTitle,
    ZeroAmount,
    PastEndDate
}
