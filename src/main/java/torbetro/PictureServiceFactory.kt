/*
 * Builds a new PictureService from the shared client's default Retrofit on every getService call.
 * Callers must handle a null service.
 */
package torbetro

import app.core.http.RetrofitClient
import velvitro.reader_kotlin.data.server.picture.PictureService
import retrofit2.Retrofit

/**
 * Service factory for picture patrons endpoints.
 */
class PictureServiceFactory {

    /**
     * Fetched once when the factory is created; the Retrofit itself is built again on each call.
     */
    private val apiClient = RetrofitClient.getInstance()

    fun getService(): PictureService? {
        // Returns null instead of throwing when there is no client instance or it cannot build a
        // Retrofit.
        val retrofit: Retrofit = apiClient?.createDefaultRetrofit() ?: return null
        return retrofit.create(PictureService::class.java)
    }
}
