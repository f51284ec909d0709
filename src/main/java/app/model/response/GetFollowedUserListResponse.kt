/*
 * Gson model for one page of followed user lists; every paging count is nullable, but items is
 * not.
 */
package app.model.response

import com.google.gson.annotations.SerializedName

data class GetFollowedUserListResponse(
    @SerializedName("numPages") val numPages: Int?,
    @SerializedName("itemsTotal") val itemsTotal: Int?,
    @SerializedName("itemsPerPage") val itemsPerPage: Int?,
    @SerializedName("page") val page: Int?,
    @SerializedName("items") val items: List<FollowedUserListResponse>
)
