/*
 * Catalog book description whose file size is kept as text and whose title defaults to empty.
 */
package app.loan

data class RecordBook(
    val id: String,
    val coverImageUrl: String,
    val fileSize: String,
    val language: String,
    val isbn: String,
    val formats: List<String>,
    val title: String = ""
)
