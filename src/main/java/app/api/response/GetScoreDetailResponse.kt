package app.api.response

import json.JsonKey

/**
 * Each breakdown category is nullable, so callers must handle a category being absent.
 */
data class GetScoreDetailResponse (
    @JsonKey("checkouts")
    var checkouts: ScoreDetailResponse?,
    @JsonKey("ratings")
    var ratings: ScoreDetailResponse?,
    @JsonKey("comments")
    var comments: ScoreDetailResponse?,
    @JsonKey("consumed")
    var consumed: ScoreDetailResponse?
)
