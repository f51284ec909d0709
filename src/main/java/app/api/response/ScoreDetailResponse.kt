package app.api.response

import json.JsonKey

/**
 * All three fields are non-null Int, so this object carries no default for a missing key.
 */
data class ScoreDetailResponse (
    @JsonKey("value")
    var value: Int,
    @JsonKey("amount")
    var amount: Int,
    @JsonKey("subtotal")
    var subTotal: Int
)
