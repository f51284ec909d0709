/*
 * Declares Retrofit calls for reading history: paged history and progress lists, hiding every item
 * or one, and consumption time. Paging uses page and size query values. Only the consumption-time
 * call names the patron in its path.
 */
package velvitro.reader_kotlin.data.server.history

import app.history.ConsumptionTimeDto
import app.history.ProgressItem
import app.history.UserHistoryPage
import com.google.gson.JsonArray
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface HistoryService {

    @GET("/opac/api/v2/user-history")
    suspend fun getUserHistoryList(
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): UserHistoryPage

    @GET("/opac/api/v2/user-history/progress")
    suspend fun getProgress(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): List<ProgressItem>

    @PUT("/opac/api/v2/user-history/hide-all")
    suspend fun putHideAllItems()

    @PUT("/opac/api/v2/user-history/hide-item")
    suspend fun putHideItem(
        @Query("recordId") recordId: String,
        @Query("type") type: String
    )

    /**
     * Despite the get prefix, this is a POST: the filter JsonArray goes in the body and start goes
     * in the query.
     */
    @POST("/opac/api/v2/patrons/{patronId}/consumption-time")
    suspend fun getConsumptionTime(
        @Path("patronId") patronId: String,
        @Query("start") timestamp: Long,
        @Body filter: JsonArray
    ): List<ConsumptionTimeDto>
}
