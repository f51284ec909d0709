/*
 * Groups four leaderboards, center and platform, each for month and all time, with a
 * string-to-string usersMap. Every property starts as null.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

/**
 * The property names write All with a capital, but the JSON keys spell it alltime.
 */
data class GetRankingResponse (
    @SerializedName("centerMonth")
    val centerMonth: RankingResponse? = null,
    @SerializedName("centerAlltime")
    val centerAllTime: RankingResponse? = null,
    @SerializedName("platformAlltime")
    val platformAllTime: RankingResponse? = null,
    @SerializedName("platformMonth")
    val platformMonth: RankingResponse? = null,
    @SerializedName("usersMap")
    var usersMap: HashMap<String, String>? = null
)
