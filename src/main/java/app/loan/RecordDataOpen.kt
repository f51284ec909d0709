/*
 * Targets for opening a loan, each defaulting to an empty string.
 */
package app.loan

data class RecordDataOpen(
    val redirectUrl: String = "",
    val pathFile: String = "",
    val nubePlayerUrl: String = ""
)
