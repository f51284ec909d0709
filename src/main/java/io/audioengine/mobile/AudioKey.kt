/*
 * Moshi-parsed audioKey response; a field absent from the JSON stays null.
 */
package io.audioengine.mobile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AudioKey(
    @Json(name = "audio_key")
    val audioKey: String? = null,
    @Json(name = "audio_date")
    val audioDate: String? = null
)
