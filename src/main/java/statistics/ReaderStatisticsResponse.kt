/*
 * Carries ebook reading statistics for one record as Gson reads them from JSON, covering
 * percentage, pages, times and dates, each bound to its key by SerializedName.
 */
package statistics

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a missing key stays null, and values such as ebookPagesRead
 * and totalPages are Int? and need a null check before any arithmetic on them.
 */
data class ReaderStatisticsResponse(
    @SerializedName("recordId") val recordId: String? = null,
    @SerializedName("ebookTitle") val ebookTitle: String? = null,
    @SerializedName("ebookReadingPercentage") val ebookReadingPercentage: Int? = null,
    @SerializedName("ebookFirstDate") val ebookFirstDate: Long? = null,
    @SerializedName("ebookLastDate") val ebookLastDate: Long? = null,
    @SerializedName("ebookTimeReading") val ebookTimeReading: Long? = null,
    @SerializedName("totalTime") val totalTime: Long? = null,
    @SerializedName("totalPages") val totalPages: Int? = null,
    @SerializedName("ebookPagesRead") val ebookPagesRead: Int? = null,
    @SerializedName("totalEbooks") val totalEbooks: Int? = null,
    @SerializedName("minutesReadByHourInLast30days") val minutesReadByHourInLast30days: List<Int>? = null,
)
