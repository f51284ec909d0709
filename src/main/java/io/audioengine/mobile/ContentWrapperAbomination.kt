package io.audioengine.mobile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// API returns a object that wraps Content with the name "audiobook"
@JsonClass(generateAdapter = true)
data class ContentWrapperAbomination(
    @Json(name = "audiobook") val content: Content
) {
    /**
     * Java-style accessor returning the unwrapped audiobook object.
     */
    fun content(): Content = content
}
