package search

/**
 * One match of a search inside the open book, as the reader page reports it (eventFindText, JSON):
 * the text around the match, the chapter it is in and its location (CFI) to jump to.
 */
data class TextFound(
    val text: String = "",
    val chapter: String = "",
    val location: String = ""
)
