package gamification

/**
 * One ranking (a period of the library or the platform): how many users take part and the
 * positions shown.
 */
data class Ranking(val ranking: String, val userCount: Int, val items: List<RankingPosition>)
