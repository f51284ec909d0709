package velvitro.reader_kotlin.data.server.follow

import app.model.response.FollowedAuthorResponse
import app.model.response.FollowedUserListResponse
import app.model.response.GetFollowedUserListResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The form-encoded calls send listId or author as form fields. A List<String> author repeats the
 * author field once per entry, so an empty list sends no author at all. The unfollow-all calls
 * send no body. Offset and limit paging applies only to followed user lists, while followed
 * authors come back in one list.
 */
interface FollowService {

    //User List
    // Get all user lists followed by the patron
    @GET("/opac/api/v2/patrons/{patronId}/lists/followed")
    suspend fun getFollowedUserList(
        @Path("patronId") patronId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): GetFollowedUserListResponse

    // Follow a user list (join a user list)
    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronId}/lists/follow")
    suspend fun postFollowUserList(
        @Path("patronId") patronId: String,
        @Field("listId") listId: Int
    ): FollowedUserListResponse

    // Unfollow a user list (otherwise, leave a user list)
    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronId}/lists/unfollow")
    suspend fun postUnFollowUserList(
        @Path("patronId") patronId: String,
        @Field("listId") listId: Int
    ): FollowedUserListResponse

    // Unfollow all user lists followed
    @POST("/opac/api/v2/patrons/{patronId}/lists/unfollow-all")
    suspend fun postUnFollowAllUserList(
        @Path("patronId") patronId: String
    ): List<FollowedUserListResponse>

    //Authors
    // Get all authors followed by the patron
    @GET("/opac/api/v2/patrons/{patronId}/authors/followed")
    suspend fun getFollowedAuthors(
        @Path("patronId") patronId: String,
    ): List<FollowedAuthorResponse>

    // Follow an author
    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronId}/authors/follow")
    suspend fun postFollowAuthor(
        @Path("patronId") patronId: String,
        @Field("author") author: String
    ): FollowedAuthorResponse

    // Unfollow the given authors
    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronId}/authors/unfollow")
    suspend fun postUnFollowAuthor(
        @Path("patronId") patronId: String,
        @Field("author") author: List<String>
    ): List<FollowedAuthorResponse>

    // Unfollow all authors followed
    @POST("/opac/api/v2/patrons/{patronId}/authors/unfollow-all")
    suspend fun postUnFollowAllAuthors(
        @Path("patronId") patronId: String
    ): List<FollowedAuthorResponse>
}
