/*
 * Holds a followed author's name and color as plain strings.
 */
package app.authors

data class FollowedAuthorUi(
    val name: String,
    val color: String
)
