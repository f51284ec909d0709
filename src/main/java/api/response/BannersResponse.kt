/*
 * Describes one banner from JSON. Every field is nullable; url, image and align default to null,
 * while the rest default to empty or zero.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class BannersResponse(
    @SerializedName("id") val id: String? = "",
    @SerializedName("hostId") val hostId: Int? = 0,
    @SerializedName("ordering") val ordering: Int? = 0,
    @SerializedName("title") val title: String? = "",
    @SerializedName("content") val content: String? = "",
    @SerializedName("url") val url: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("align") val align: String? = null
)
