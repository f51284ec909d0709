package app.userlists

/**
 * One title of a catalogue collection as the carousel shows it: its cover, formats, ISBN and title.
 */
data class CatalogRecord(
    val id: String,
    val coverUrl: String,
    val formats: List<String>,
    val isbn: String,
    val language: String,
    val title: String = ""
)
