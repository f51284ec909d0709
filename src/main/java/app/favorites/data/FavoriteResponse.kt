/*
 * Gson model of one favorite item, mapping each JSON key through @SerializedName, including
 * coverURL to coverUrl. Only date, recordId and id are declared non-null. The remaining
 * descriptive and availability fields are nullable, so the missing values can be represented.
 */
package app.favorites.data

import com.google.gson.annotations.SerializedName

data class FavoriteResponse(
    @SerializedName("iconId") val iconId: String?,
    @SerializedName("date") val date: Long,
    @SerializedName("patronId") val patronId: String?,
    @SerializedName("author") val author: String?,
    @SerializedName("format") val format: String?,
    @SerializedName("available") val available: Boolean?,
    @SerializedName("availableForCheckout") val availableForCheckout: Boolean?,
    @SerializedName("physicalFormat") val physicalFormat: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("learningExperience") val learningExperience: Boolean?,
    @SerializedName("specialFormat") val specialFormat: String?,
    @SerializedName("coverURL") val coverUrl: String?,
    @SerializedName("recordId") val recordId: String,
    @SerializedName("id") val id: Int
)
