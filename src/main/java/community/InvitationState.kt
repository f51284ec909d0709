package community

/**
 * Where an invitation stands: not sent (no guest email), sent and waiting, or accepted.
 */
enum class InvitationState { Unsent, Pending, Accepted }
