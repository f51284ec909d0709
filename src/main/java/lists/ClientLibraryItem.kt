/*
 * Holds one list with its metadata, counters and optional nested entries. Only items and owner are
 * declared var, so they are the only fields that can change after construction.
 */
package lists

data class ClientLibraryItem (
    val id: Int,
    val userId: String,
    val name: String,
    val description: String?,
    val privateList: Boolean,
    val visits: Int,
    val followers: Int?,
    val creationDate: Long?,
    var items: List<UserListItem>?,
    var owner: Boolean,
    val selectedCoverIdx: Int,
    val followed: Boolean
) {

    /**
     * Replaces the generated data-class text with a fixed field order under the label UserList;
     * null fields print as null.
     */
    override fun toString(): String {
        return "UserList(id=" + id + ", userId=" + userId + ", name=" + name +
                ", description=" + description + ", privateList=" + privateList +
                ", visits=" + visits + ", followers=" + followers + ", creationDate=" + creationDate +
                ", items=" + items + ", owner=" + owner + ", selectedCoverIdx=" + selectedCoverIdx +
                ", followed=" + followed + ")"
    }

}
