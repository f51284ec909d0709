/*
 * Gson request body for one reader session: the checkout and user, the device and user agent, the
 * pages and percentage read, the open and close dates, and the chapter.
 */
package app.statistics3

import com.google.gson.annotations.SerializedName

/**
 * The fields are private, so outside code reaches them only through Gson under their serialized
 * names; eventSource defaults to Android_APP unless it is passed.
 */
data class ReaderStatisticsEventRequest(
    @SerializedName("id") private val id: String,
    @SerializedName("timeZone") private val timeZone: String,
    @SerializedName("checkoutId") private val checkoutId: String,
    @SerializedName("userId") private val userId: String,
    @SerializedName("device") private val device: String,
    @SerializedName("pages") private val pages: Int,
    @SerializedName("readingPercentage") private val readingPercentage: Double,
    @SerializedName("source") private val source: String,
    @SerializedName("userAgent") private val userAgent: String,
    @SerializedName("dateOpen") private val dateOpen: String,
    @SerializedName("dateClose") private val dateClose: String,
    @SerializedName("eventSource") private val eventSource: String = "Android_APP",
    @SerializedName("chapter") private val chapter: String,
)
