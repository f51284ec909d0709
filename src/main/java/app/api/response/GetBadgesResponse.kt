package app.api.response

import json.JsonKey

/**
 * Every field but id is nullable, so a badge can arrive with any other key absent; id is the one
 * value callers can rely on.
 */
data class GetBadgesResponse (
    @JsonKey("unitType")
    private var unitType: Any?,
    @JsonKey("goal")
    var goal: Int?,
    @JsonKey("iconSvg")
    private var iconSvg: String?,
    @JsonKey("description")
    var description: String?,
    @JsonKey("progress")
    var progress: Int?,
    @JsonKey("id")
    var id: Int,
    @JsonKey("timesWon")
    var timesWon: Int?,
    @JsonKey("category")
    var category: Int?,
    @JsonKey("title")
    var title: String?,
    @JsonKey("iconPng")
    var iconPng: String?
)
