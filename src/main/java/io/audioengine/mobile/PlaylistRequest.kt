/*
 * Request body holding a license id and a chunk size, both nullable, sent as license_id and
 * encryption_chunk_size.
 */
package io.audioengine.mobile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistRequest(
        @Json(name = "license_id") val license: String?,
        @Json(name = "encryption_chunk_size") val chunkSize: Int?
)
