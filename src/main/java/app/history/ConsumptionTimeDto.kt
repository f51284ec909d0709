package app.history

import com.google.gson.annotations.SerializedName

/** Time a patron spent on one title since a given moment, in milliseconds. */
data class ConsumptionTimeDto(
    @SerializedName("recordId") val bookId: String = "",
    @SerializedName("time") val time: Long = 0
)
