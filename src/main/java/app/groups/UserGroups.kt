/*
 * Pairs the groups a user belongs to with the groups they own.
 */
package app.groups

data class UserGroups(
    val belongedGroups: List<UserGroup>,
    val ownedGroups: List<UserGroup>
)
