package app.ranking

/**
 * How a patron shows in a ranking: the user, the picture URL and the colour of the avatar.
 */
data class RankingUpdate(val user: String, val picture: String, val color: String)
