/*
 * Three non-null Ints for one score category; the JSON key subtotal maps to subTotal.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

data class ScoreDetailResponse (
    @SerializedName("value")
    var value: Int,
    @SerializedName("amount")
    var amount: Int,
    @SerializedName("subtotal")
    var subTotal: Int
)
