/*
 * Describes one favorite item; only date, title and recordId are required, and the rest may be
 * null.
 */
package app.favorites2

data class FavoriteRecord(
    val id: Int?,
    val iconId: String?,
    val date: Long,
    val author: String?,
    val format: String?,
    val physicalFormat: String?,
    val title: String,
    val specialFormat: String?,
    val coverUrl: String?,
    val recordId: String
)
