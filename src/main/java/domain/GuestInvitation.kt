/*
 * Immutable value row of a score breakdown, typed by one of four scored activity kinds.
 */
package domain

/**
 * One line of a patron's score detail: what scored (kind), the points each counts, how many and
 * the subtotal.
 */
data class GuestInvitation(val kind: Kind, val value: Int, val amount: Int, val subtotal: Int) {
    enum class Kind { CHECKOUTS, RATINGS, CONSUMED, COMMENTS }
}
