/*
 * Stateless object that moves the two group lists of UserGroups into the fields of UserGroupList.
 */
package mappers

import app.groups.UserGroups
import models.UserGroupList

/** The groups use case's result as the groups screen takes it: joined groups and owned groups. */
object UserGroupListMapper {
    /**
     * The lists go straight to the constructor, with no null or empty handling.
     */
    fun map(userGroups: UserGroups): UserGroupList =
        UserGroupList(memberGroups = userGroups.belongedGroups, adminGroups = userGroups.ownedGroups)
}
