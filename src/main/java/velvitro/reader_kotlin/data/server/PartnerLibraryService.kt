/*
 * Declares annotation and last-reading calls. Annotations are read per library, user and resource,
 * and are written, changed or removed through their own paths.
 */
package velvitro.reader_kotlin.data.server

import app.data.response.AnnotationResponse
import app.data.response.LastReadingResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PartnerLibraryService {

    @GET("/annotations/v2/{libraryId}/{userId}/{resourceId}")
    suspend fun getAnnotationsFromBookId(
        @Path("libraryId") libraryId: String,
        @Path("userId") userId: String,
        @Path("resourceId") resourceId: String
    ): List<AnnotationResponse>

    /**
     * Returns Response, so a non-2xx reply comes back instead of throwing, and the caller must
     * check isSuccessful.
     */
    @POST("/annotations/v2")
    suspend fun postAnnotation(
        @Body newAnnotation: AnnotationResponse
    ): Response<Unit>

    /**
     * No declared result, so the body is discarded, yet a non-2xx status still throws.
     */
    @POST("/lastReadings/v2")
    suspend fun postLastUses(
        @Body lastReading: LastReadingResponse
    )

    /**
     * Retrofit repeats bookIds once per list element, for example bookIds=a&bookIds=b; an empty
     * list sends no bookIds parameter.
     */
    @GET("/lastReadings/v2/{libraryId}/{userId}")
    suspend fun getLastReading(
        @Path("libraryId") libraryId: String,
        @Path("userId") userId: String,
        @Query("bookIds") bookIds: List<String>
    ): List<LastReadingResponse>

    @PUT("/annotations/v2/{annotationId}")
    suspend fun putAnnotation(
        @Path("annotationId") annotationId: String,
        @Body annotation: AnnotationResponse
    )

    @DELETE("/annotations/v2/{annotationId}")
    suspend fun deleteAnnotation(
        @Path("annotationId") annotationId: String
    )
}
