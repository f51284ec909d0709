package api.response

import n8.c_2

/**
 * Gamification configuration retrieved from server.
 */
data class GmfConfigResponse(
    @c_2("showGamificationSection") val showGamificationSection: Boolean = false,
    @c_2("showRanking") val showRanking: Boolean = false,
    @c_2("showPoints") val showPoints: Boolean = false,
    @c_2("showBadges") val showBadges: Boolean = false,
    @c_2("rankingScope") val rankingScope: String? = null,
    @c_2("rankingScopeAsEnum") val rankingScopeAsEnum: String? = null,
)
