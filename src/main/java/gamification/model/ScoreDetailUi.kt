/*
 * Holds an invitation kind with its value, amount and subtotal.
 */
package gamification.model

import domain.GuestInvitation

data class ScoreDetailUi(val type: GuestInvitation.Kind, val value: Int, val amount: Int, val subTotal: Int)
