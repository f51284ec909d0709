/*
 * Wraps one text value read from the JSON key text.
 */
package catalog

import com.google.gson.annotations.SerializedName

data class TopTenTitles(
    @SerializedName("text") var text: String? = null
)
