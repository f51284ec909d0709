package app.model

import com.google.gson.annotations.SerializedName

/** Copies of a title: how many the library has, how many are free now, and the holds on it. */
data class Availability(
    @SerializedName("totalCopies") val totalCount: Int = 0,
    @SerializedName("availableCopies") val availableCount: Int = 0,
    @SerializedName("holdsQueueSize") val holdCount: Int = 0,
    @SerializedName("holds") val holdList: List<String> = emptyList()
)
