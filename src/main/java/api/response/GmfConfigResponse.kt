package api.response

import com.google.gson.annotations.SerializedName

/**
 * Gamification configuration retrieved from server.
 */
data class GmfConfigResponse(
    @SerializedName("showGamificationSection") val showGamificationSection: Boolean = false,
    @SerializedName("showRanking") val showRanking: Boolean = false,
    @SerializedName("showPoints") val showPoints: Boolean = false,
    @SerializedName("showBadges") val showBadges: Boolean = false,
    @SerializedName("rankingScope") val rankingScope: String? = null,
    @SerializedName("rankingScopeAsEnum") val rankingScopeAsEnum: String? = null,
)
