/*
 * Carries playback statistics for one record as Gson reads them from JSON, each property bound to
 * its key by SerializedName.
 */
package statistics

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so absent keys stay null, and
 * minutesPlayedByHourInLast30days holds one Int per element of the JSON array.
 */
data class MultimediaStatisticsResponse(
    @SerializedName("recordId") val recordId: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("progressPercentage") val progressPercentage: Int? = null,
    @SerializedName("totalMedia") val totalMedia: Int? = null,
    @SerializedName("totalTime") val totalTime: Long? = null,
    @SerializedName("firstDate") val firstDate: Long? = null,
    @SerializedName("totalReproduced") val totalReproduced: Long? = null,
    @SerializedName("completed") val completed: Boolean? = null,
    @SerializedName("lastDate") val lastDate: Long? = null,
    @SerializedName("minutesPlayedByHourInLast30days") val minutesPlayedByHourInLast30days: List<Int>? = null,
)
