package app.api.response

import json.JsonKey

/**
 * All fields default to null, so a slot missing any key still parses.
 */
data class RankingItemResponse (
    @JsonKey("score")
    val score: Int? = null,
    @JsonKey("position")
    val position: Int? = null,
    @JsonKey("user")
    val user: String? = null
)
