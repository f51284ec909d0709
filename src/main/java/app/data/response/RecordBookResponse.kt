/*
 * Holds book record details that Gson maps from JSON keys. Every field is nullable and defaults to
 * null.
 */
package app.data.response

import com.google.gson.annotations.SerializedName

data class RecordBookResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("coverImageUrl") val coverImageUrl: String? = null,
    @SerializedName("fileSize") val fileSize: String? = null,
    @SerializedName("language") val language: String? = null,
    @SerializedName("isbn") val isbn: String? = null,
    @SerializedName("formats") val formats: List<String>? = null
)
