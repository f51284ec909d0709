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
) {
    /** How many patrons the group has. */
    val userCount: Int get() = memberIdentifiers.size

    /** The group's filters, shown as labels on its row. */
    val names: List<String> get() = filters

    /** An automatic group keeps its members up to date by its filters. */
    val isAutomatic: Boolean get() = autoUpdate
}
