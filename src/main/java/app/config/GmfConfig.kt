/*
 * Four show flags and two ranking scope strings, all of them non-null.
 */
package app.config

data class GmfConfig(
    val isShowGamificationSection: Boolean,
    val isShowRanking: Boolean,
    val isShowPoints: Boolean,
    val isShowBadges: Boolean,
    val rankingScope: String,
    val rankingScopeAsEnum: String
)
