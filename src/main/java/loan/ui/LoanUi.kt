/*
 * Holds the display model for a loan. Record fields are fixed in the constructor, while list
 * position, counts, dates and selection are mutable state changed after creation. downloadKey
 * derives the key for a downloaded copy from those fields.
 */
package loan.ui

import app.download4.DownloadRecordState
import format.IconFormat

data class LoanUi(
    val id: Int,
    val recordId: String,
    val cover: String,
    val title: String,
    val authorName: String,
    val renewed: Boolean,
    val renewable: Boolean,
    val startDate: Long,
    val endDate: Long,
    val issueDate: String,
    val returnable: Boolean,
    var downloadStateUi: DownloadRecordState = DownloadRecordState.Idle,
    val rssRhId: String,
    ){
    var position: Int = 0
    var dueCount: Int = 0
    var renewalCount: Int = 0
    var nextRenewalDate: Long = 0
    var loanLicense: IconFormat? = null
    var returnInfo: IconFormat? = null
    var returnDate: Long = 0L
    var selected: Boolean = false
    private var lastKey = ""

    // Key of the downloaded copy: the record id plus the first suffix that applies.
    val downloadKey: String get() {
        // For example, recordId A with an empty rssRhId and an issueDate of X gives A_X. The
        // license is checked only when both strings are empty, and a null license falls through to
        // the bare recordId.
        return when{
            rssRhId.isNotEmpty() -> "${recordId}_$rssRhId"
            issueDate.isNotEmpty() -> "${recordId}_$issueDate"
            loanLicense?.isFree() == true -> "${recordId}_FREE"
            else -> recordId
        }
    }
}
