/*
 * Gson model pairing a followed user list, read from the "list" key, with its follow timestamp.
 */
package app.model.response

import lists.ClientLibraryItem as UserList
import com.google.gson.annotations.SerializedName

data class FollowedUserListResponse(
    @SerializedName("list") val userList: UserList,
    @SerializedName("followDate") val followDate: Long
)
