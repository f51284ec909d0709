package app.api.response

import json.JsonKey

/**
 * The JSON key "slots" maps to items; a missing slots key leaves items null rather than an empty
 * list.
 */
data class RankingResponse (
    @JsonKey("slots")
    val items: List<RankingItemResponse>? = null,
    @JsonKey("totalUsers")
    val totalUsers: Int? = null,
    @JsonKey("clientCode")
    val clientCode: String? = null,
    @JsonKey("center")
    private val center: Any? = null
)
