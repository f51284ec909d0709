/*
 * Plain result holder in which every field has a default, so an empty instance means zero hits
 * with null lists; callers must handle null lists as well as empty ones.
 */
package app.search

import app.loan.RecordBook

/**
 * A catalogue search: the total found, the records of the page, the sections (a collection or
 * list each) and the ids of all matches.
 */
data class SearchResult(
    val total: Int = 0,
    val items: List<RecordBook>? = null,
    val sections: List<Section>? = null,
    val recordIds: List<Int>? = null,
    /** Messages the server sent back with the search, when it sent any. */
    val errors: List<String>? = null
) {
    data class Section(val type: String, val title: String = "", val items: List<RecordBook>? = null)
}
