/*
 * Book metadata attached to a loan; LoanRecord.size prefers a positive responseSize over size.
 */
package app.loan

data class RecordBookInfo(
    var recordId: String,
    val format: String,
    val size: Int,
    var streams: List<Stream>,
    val language: String? = "",
    val coverOriginal: String? = "",
    var responseSize :Long = 0
)
