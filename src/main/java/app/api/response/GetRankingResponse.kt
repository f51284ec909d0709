package app.api.response

import json.JsonKey

/**
 * Each of the four rankings may be null when its key is absent; usersMap is keyed by String,
 * matching the user field of ranking items.
 */
data class GetRankingResponse (
    @JsonKey("centerMonth")
    val centerMonth: RankingResponse? = null,
    @JsonKey("centerAlltime")
    val centerAllTime: RankingResponse? = null,
    @JsonKey("platformAlltime")
    val platformAllTime: RankingResponse? = null,
    @JsonKey("platformMonth")
    val platformMonth: RankingResponse? = null,
    @JsonKey("usersMap")
    var usersMap: HashMap<String, String>? = null
)
