/*
 * One leaderboard. The JSON key slots fills items, next to totalUsers and clientCode. The center
 * property is private and cannot be read outside the class.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

data class RankingResponse (
    @SerializedName("slots")
    val items: List<RankingItemResponse>? = null,
    @SerializedName("totalUsers")
    val totalUsers: Int? = null,
    @SerializedName("clientCode")
    val clientCode: String? = null,
    @SerializedName("center")
    private val center: Any? = null
)
