/*
 * Holds one badge entry read from JSON by Gson, with each property filled from the key named in
 * its SerializedName annotation.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

/**
 * Only id is declared non-null. unitType and iconSvg are private, so code outside the class cannot
 * read them.
 */
data class GetBadgesResponse (
    @SerializedName("unitType")
    private var unitType: Any?,
    @SerializedName("goal")
    var goal: Int?,
    @SerializedName("iconSvg")
    private var iconSvg: String?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("progress")
    var progress: Int?,
    @SerializedName("id")
    var id: Int,
    @SerializedName("timesWon")
    var timesWon: Int?,
    @SerializedName("category")
    var category: Int?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("iconPng")
    var iconPng: String?
)
