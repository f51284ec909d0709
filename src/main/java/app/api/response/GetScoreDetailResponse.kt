/*
 * Holds four score breakdowns, checkouts, ratings, comments and consumed; each is a
 * ScoreDetailResponse and may be null.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

data class GetScoreDetailResponse (
    @SerializedName("checkouts")
    var checkouts: ScoreDetailResponse?,
    @SerializedName("ratings")
    var ratings: ScoreDetailResponse?,
    @SerializedName("comments")
    var comments: ScoreDetailResponse?,
    @SerializedName("consumed")
    var consumed: ScoreDetailResponse?
)
