/*
 * Holds one entry inside a list, linked to it by listId and to a record by recordId; the cover,
 * creation date and resource types may be null.
 */
package lists

data class UserListItem(
    val id: Int,
    val listId: Int,
    val recordId: String,
    val title: String,
    val coverUrl: String?,
    val creationDate: Long?,
    val resourceTypes: List<String>?,
    val specialFormat: String
) {

    /**
     * Prints every field in declaration order, with nulls shown as null.
     */
    override fun toString(): String {
        return "UserListItem(id=" + id + ", listId=" + listId + ", recordId=" + recordId +
                ", title=" + title + ", coverUrl=" + coverUrl + ", creationDate=" + creationDate +
                ", resourceTypes=" + resourceTypes + ", specialFormat=" + specialFormat + ")"
    }
}
