package app.groups

/**
 * Plain value holder; equality compares every field, including list contents and their order.
 */
data class UserGroup(
    val groupId: String,
    val ownerId: String,
    val name: String,
    val color: String,
    val memberIdentifiers: List<String>,
    val creationDate: Long,
    val filters: List<String>,
    val autoUpdate: Boolean
)
