/*
 * Gson fills a button's ids, order and texts from JSON; the key "orden" maps to order, "host_id"
 * to hostId, and the three numbers default to 0.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class InfoButtonResponse(
    @SerializedName("id") val id: Int? = 0,
    @SerializedName("host_id") val hostId: Int? = 0,
    @SerializedName("orden") val order: Int? = 0,
    @SerializedName("textButton") val textButton: String = "",
    @SerializedName("textContent") val textContent: String? = null,
    @SerializedName("link") val link: String = ""
)
