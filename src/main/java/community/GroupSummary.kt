package community

/**
 * An invitation a patron sent to a guest (InvitationResponse); count is the guest's id once the
 * guest has joined (0 until then); sender is the inviting patron's id.
 */
data class GroupSummary(
    val invitationId: Int = 0,
    val email: String = "",
    val count: Int = 0,
    val createdDate: Long = 0L,
    val clientCode: String = "",
    var state: InvitationState = InvitationState.Unsent,
    val sender: Int = 0
)
