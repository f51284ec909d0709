package entity

/**
 * One title of an RSS (periodical) record, with the cover to show: its own, or the parent record's
 * when it has none.
 */
data class CoverRecord(
    val rssId: String,
    val recordId: String,
    val title: String,
    val cover: String,
    val resourceTypes: List<String>?,
    val specialFormat: String
)
