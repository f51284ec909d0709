/*
 * Maps the patron notification endpoints to Retrofit calls, with loginId filling the userId path
 * segment. Both write calls take a JsonArray body and return a Boolean.
 */
package velvitro.reader_kotlin.data.server.notifications

import com.google.gson.JsonArray
import app.notifications.GetNotificationResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface NotificationsService {
    @GET("/opac/api/v2/patrons/{userId}/notifications")
    suspend fun getNotificationList(@Path("userId") loginId: String): List<GetNotificationResponse>

    /**
     * Named delete but sent as a PUT to the same path as the list call, with the JsonArray as the
     * request body.
     */
    @PUT("/opac/api/v2/patrons/{userId}/notifications")
    suspend fun deleteNotifications(
        @Path("userId") loginId: String,
        @Body parameters: JsonArray
    ): Boolean



    @GET("/opac/api/v2/patrons/{userId}/notifications/unread")
    suspend fun getNotificationUnreadList(@Path("userId") loginId: String): List<GetNotificationResponse>


    @POST("/opac/api/v2/patrons/{userId}/notifications/read")
    suspend fun postNotificationRead(
        @Path("userId") loginId: String,
        @Body parameters: JsonArray
    ): Boolean
}
