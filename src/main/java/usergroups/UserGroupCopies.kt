package usergroups

import app.groups.UserGroup

/** A copy of the group with other filter labels (the row adds the automatic-update label). */
internal fun UserGroup.copy(names: List<String>): UserGroup = copy(filters = names)
