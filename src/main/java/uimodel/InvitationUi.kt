package uimodel

import domain.InvitationAction

/**
 * One row of the guests screen: email and state change while the patron edits and sends.
 */
data class InvitationUi(
    val id: Int,
    var email: String,
    val date: Long,
    var state: InvitationAction,
    val clientCod: String = ""
)
