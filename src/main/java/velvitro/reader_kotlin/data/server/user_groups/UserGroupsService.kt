/*
 * Retrofit endpoint that fetches one UserGroup for a user, with the user id substituted into the
 * request path.
 */
package velvitro.reader_kotlin.data.server.user_groups

import app.groups.UserGroup
import retrofit2.http.GET
import retrofit2.http.Path

interface UserGroupsService {

    /**
     * get user groups
     */
    @GET("/opac/api/v2/group/{userId}/groups")
    suspend fun getUserGroups(@Path("userId") userId: String): UserGroup
}
