package holds

/**
 * One row of table Holds: a hold of the patron as it is kept offline (column names in the comments).
 */
data class HoldEntity(
    val id: String,
    val recordId: String? = null, // record_id
    val available: Boolean = false,
    val startTime: Long = 0, // start_time
    val notifiedTime: Long = 0, // notified_time
    val availableUntilTime: Long = 0, // available_until_time
    val status: String? = null,
    val issueDate: String? = null, // issue_date
    val title: String? = null,
    val author: String? = null,
    val coverUrl: String? = null, // cover_url
    val format: String? = null,
    val specialFormat: String? = null, // special_format
    val parentRecordId: String? = null, // parent_record_id
    val rssRhId: String? = null
) {
    /** The row of a hold as the server sends it (available may be absent; times are epoch milliseconds in text). */
    constructor(
        id: String, recordId: String?, available: Boolean?, startTime: String?, notifiedTime: String?,
        availableUntilTime: String?, status: String?, issueDate: String?, title: String?, author: String?,
        coverUrl: String?, format: String?, specialFormat: String?, parentRecordId: String?, rssRhId: String?
    ) : this(
        id, recordId, available ?: false, startTime?.toLongOrNull() ?: 0L, notifiedTime?.toLongOrNull() ?: 0L,
        availableUntilTime?.toLongOrNull() ?: 0L, status, issueDate, title, author,
        coverUrl, format, specialFormat, parentRecordId, rssRhId
    )
}
