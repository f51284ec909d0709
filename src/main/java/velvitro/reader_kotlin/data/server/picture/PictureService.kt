/*
 * Retrofit calls for a patron's picture: an upload and a delete on the same path, with the given
 * login id put in place of userId.
 */
package velvitro.reader_kotlin.data.server.picture

import app.patron2.PatronsResponse
import app.patrons.PicturePatronResponse
import okhttp3.MultipartBody
import retrofit2.http.DELETE
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import rx.Single

interface PictureService {
    /**
     * These calls are not suspend functions. They return Single for the caller to handle. The picture
     * is uploaded as a single multipart part.
     */
    @Multipart
    @POST("/opac/api/v2/patrons/{userId}/picture")
    fun postPatronUserPicture(
        @Path("userId") loginId: String,
        @Part fileToUpload: MultipartBody.Part
    ): Single<PicturePatronResponse>

    /**
     * Unlike the upload, the delete sends no body and replies with a PatronsResponse.
     */
    @DELETE("/opac/api/v2/patrons/{userId}/picture")
    fun deletePatronUserPicture(@Path("userId") loginId: String): Single<PatronsResponse>
}
