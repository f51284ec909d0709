/*
 * Retrofit calls that return the raw response body for files. One is a streamed GET to an absolute
 * URL with optional Range and Cookie headers. The other is a streamed form POST that downloads a
 * record's free resource using an Authorization header.
 */
package velvitro.reader_kotlin.service

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadService {

    @Streaming
    @GET
    fun download(
            @Header("Range") range: String?,
            @Header("Cookie") cookie: String?, // put cookie on header to get the document
            @Url fileUrl: String?): Call<ResponseBody?>?

    @POST("/opac/api/v2/records/{recordId}/download")
    @Streaming
    @FormUrlEncoded
    fun downloadFreeResource(
            @Header("Authorization") user: String?,
            @Path(value = "recordId") recordId: String,
            @FieldMap params: HashMap<String, String>?
    ): Call<ResponseBody?>?

}
