/*
 * Declares Retrofit calls for the book club. Both getBookClubUrl overloads call the same login
 * endpoint, and one also sends clubId. They return the raw Response, so the caller checks the
 * status and reads the body.
 */
package velvitro.reader_kotlin.data.server.bookclub

import bookclub.BookClubCarousel
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface BookClubService {
    @GET("/opac/api/v2/login/bookclub")
    suspend fun getBookClubUrl(@Query("patronId") patronID: String): Response<ResponseBody>

    @GET("/opac/api/v2/login/bookclub")
    suspend fun getBookClubUrl(
        @Query("patronId") patronID: String,
        @Query("clubId") clubId: String
    ): Response<ResponseBody>

    /**
     * Unlike the login calls, this returns the parsed list directly, so a non-2xx reply throws
     * instead of being returned.
     */
    @GET("/opac/api/v2/patrons/{patronID}/experiences")
    suspend fun getBookClubCarousel(@Path("patronID") patronID: String): List<BookClubCarousel>
}
