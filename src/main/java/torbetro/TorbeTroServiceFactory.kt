package torbetro

import app.core.http.RetrofitClient
import velvitro.reader_kotlin.data.server.picture.TorbeTroService
import retrofit2.Retrofit

/**
 * Service factory for picture patrons endpoints.
 */
class TorbeTroServiceFactory {

    private val apiClient = RetrofitClient.getInstance()

    fun getService(): TorbeTroService? {
        // Returns null instead of throwing when there is no client instance or it cannot build a
        // Retrofit.
        val retrofit: Retrofit = apiClient?.createDefaultRetrofit() ?: return null
        return retrofit.create(TorbeTroService::class.java)
    }
}
