/*
 * Retrofit suspend endpoints for a patron's lists and the records in them, each returning the
 * decoded response body. A patron's own lists are read a page at a time through offset and limit.
 * They are created and updated by sending the entries of a map as form fields, and deleted by list
 * id. A single list can be read by id, and records are added to or removed from a list under the
 * patron's path. Public lists are read through a POST whose JSON array body travels alongside
 * offset and limit.
 */
package velvitro.reader_kotlin.data.server.userlist

import com.google.gson.JsonArray
import lists.UserListItem as ListRecordResult
import lists.PublicUserLists as PublicList
import lists.ClientLibraryItem as UserList
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UserListService {

    /**
     * get list user
     */
    @GET("/opac/api/v2/patrons/{userId}/lists")
    suspend fun getUserLists(
        @Path("userId") userId: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): List<UserList>

    /**
     * create user list
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronId}/lists")
    suspend fun postUserList(
        @Path("patronId") userId: String,
        @FieldMap map: HashMap<String, Any>
    ): UserList?

    /**
     * update user list
     */
    @FormUrlEncoded
    @PUT("/opac/api/v2/patrons/{patronId}/lists/{listId}")
    suspend fun putUserList(
        @Path("patronId") patronId: String,
        @Path("listId") listId: Int,
        @FieldMap map: HashMap<String, Any>
    ): UserList?

    /**
     * delete user list
     */
    @DELETE("/opac/api/v2/patrons/{patronId}/lists/{listId}")
    suspend fun deleteUserList(
        @Path("patronId") patronId: String,
        @Path("listId") listId: Int
    ): UserList?

    /**
     * get list
     */
    @GET("/opac/api/v2/lists/{listId}")
    suspend fun getList(@Path("listId") listId: Int): UserList?

    /**
     * add record to list
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronsId}/lists/{listId}")
    suspend fun postRecordToList(
        @Path("patronsId") patronId: String,
        @Path("listId") listId: Int,
        @FieldMap map: HashMap<String, String>
    ): ListRecordResult?


    /**
     * delete record from list
     */
    @DELETE("/opac/api/v2/patrons/{patronsId}/lists/{listId}/{recordId}")
    suspend fun deleteRecordFromList(
        @Path("patronsId") patronId: String,
        @Path("listId") listId: Int,
        @Path("recordId") recordId: Int
    ): ListRecordResult?

    /**
     * get public list
     */
    @POST("/opac/api/v2/lists")
    suspend fun getPublicList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Body bbody: JsonArray
    ): PublicList?
}
