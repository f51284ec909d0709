/*
 * Closed set of loan outcomes. StreamIsBlank carries its LoanRecord, NotStreams may carry one or
 * null, and every other case is a stateless singleton.
 */
package app.loan

sealed class LoanState {
    object Closed : LoanState()
    object Failed : LoanState()
    object Pending : LoanState()
    object Expired : LoanState()
    object Unavailable : LoanState()
    object Unknown : LoanState()
    data class NotStreams(val loanRecord: LoanRecord? = null) : LoanState()
    object Blocked : LoanState()
    data class StreamIsBlank(val loanRecord: LoanRecord) : LoanState()
    object Empty : LoanState()
}
