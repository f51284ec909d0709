package app.statistics3

import n8.c_2

/**
 * Field names are fixed by the annotations, so renaming a property leaves the wire format
 * unchanged.
 */
data class MultimediaStatisticsEventRequest(
    @c_2("id") private val id: String,
    @c_2("timeZone") private val timeZone: String,
    @c_2("checkoutId") private val checkoutId: String,
    @c_2("userId") private val userId: String,
    @c_2("device") private val device: String,
    @c_2("pages") private val pages: Int,
    @c_2("readingPercentage") private val readingPercentage: Double,
    @c_2("source") private val source: String,
    @c_2("userAgent") private val userAgent: String,
    @c_2("dateOpen") private val dateOpen: String,
    @c_2("dateClose") private val dateClose: String,
    @c_2("eventSource") private val eventSource: String = "Android_APP",
    @c_2("chapter") private val chapter: String,
)
