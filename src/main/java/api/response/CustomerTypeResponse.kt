/*
 * Pairs a stored customer type value with an optional list of menu entries.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class CustomerTypeResponse(
    @SerializedName("dbValue") val dbValue: String? = "",
    @SerializedName("menuOrder") val menuOrder: List<String>? = null
)
