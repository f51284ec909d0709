package app.rss

/**
 * Cover URL and resource types are nullable, while title and special format are always required.
 */
data class RssItem(
    val rssId: String,
    val recordId: String,
    val title: String,
    val coverUrl: String?,
    val resourceTypes: List<String>?,
    val specialFormat: String
)
