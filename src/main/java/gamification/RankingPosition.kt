package gamification

import app.ranking.RankingUpdate

/**
 * One place in a ranking: position, user, the user's shown name (value), score and picture.
 */
data class RankingPosition(val position: Int, val user: String, val value: String, val score: Int, val update: RankingUpdate)
