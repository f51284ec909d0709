/*
 * Holds a home banner's show flag, which defaults to false, and its optional image and target
 * URLs, all read from JSON.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class HomeBannerResponse(
    @SerializedName("show") val show: Boolean = false,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("targetUrl") val targetUrl: String? = null
)
