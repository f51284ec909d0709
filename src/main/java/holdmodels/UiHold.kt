package holdmodels

import format.IconFormat

/**
 * One hold as the holds screen shows it: the row text (contributors is the title line, authors
 * the subtitle), the dates as epoch millis (0 = none) and the queue status string
 * (see app.hold2.HoldStatus).
 */
data class UiHold(
    val id: String,
    val holdId: String,
    val recordId: String,
    val userId: String,
    val format: String,
    val contributors: String,
    val authors: String,
    val thumbnailUrl: String,
    val iconFormat: IconFormat,
    val status: String,
    val startDate: Long,
    val endDate: Long,
    val dueDate: Long
)
