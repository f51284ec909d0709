package app.model.response

import n8.c_2

/**
 * Paging fields are nullable and may be absent; items must be present.
 */
data class GetFollowedUserListResponse(
    @c_2("numPages") val numPages: Int?,
    @c_2("itemsTotal") val itemsTotal: Int?,
    @c_2("itemsPerPage") val itemsPerPage: Int?,
    @c_2("page") val page: Int?,
    @c_2("items") val items: List<FollowedUserListResponse>
)
