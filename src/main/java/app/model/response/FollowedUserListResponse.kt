package app.model.response

import app.userlist.UserList
import n8.c_2

/**
 * Each item pairs a followed list with its follow date.
 */
data class FollowedUserListResponse(
    @c_2("list") val userList: UserList,
    @c_2("followDate") val followDate: Long
)
