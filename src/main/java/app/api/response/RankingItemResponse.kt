/*
 * One leaderboard slot: the user string with its position and score, all nullable.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

data class RankingItemResponse (
    @SerializedName("score")
    val score: Int? = null,
    @SerializedName("position")
    val position: Int? = null,
    @SerializedName("user")
    val user: String? = null
)
