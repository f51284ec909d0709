/*
 * Turns a Retrofit error response into an AudioEngineException by parsing its error body with the
 * injected Moshi adapter, returning null when parsing fails or the body is missing.
 */
package io.audioengine.mobile

import com.squareup.moshi.Moshi
import org.koin.core.component.inject
import java.io.IOException
import retrofit2.Response

internal class ErrorUtils : AEKoinComponent() {

    val moshi: Moshi by inject()

    @Throws(IOException::class)
    fun getAudioEngineException(response: Response<*>): AudioEngineException? {
        return try {
            val adapter = moshi.adapter(AudioEngineException::class.java)
            adapter.fromJson(response.errorBody()!!.source()) as AudioEngineException
        } catch (e: Exception) {
            e.message
            null
        }
    }
}
