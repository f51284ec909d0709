/*
 * Converts network statistics responses into the ResourceUseStatistics model, and StatisticsEvent
 * into two request types. Every nullable response field falls back to "", 0, 0L or an empty list,
 * so the built objects hold no nulls. The two event mappers repeat the same steps: format the open
 * and close timestamps in GMT, replace null ids and chapters with "", and attach the device type,
 * the timezone offset and the user agent from AppUtils.
 */
package app.mappers

import app.loan.StatisticsEvent
import app.statistics3.MultimediaStatisticsEventRequest
import app.statistics3.ReaderStatisticsEventRequest
import util.AppUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import model.usage.ResourceType
import model.usage.ResourceUseStatistics
import statistics.MultimediaStatisticsResponse
import statistics.ReaderStatisticsResponse

/**
 * The caller supplies the type because the response carries none. totalReproduced becomes
 * timeUsed, and a missing date becomes 0L, which is the epoch.
 */
fun MultimediaStatisticsResponse.toBookRecord(
    type: ResourceType,
): ResourceUseStatistics =
    ResourceUseStatistics(
        recordId = recordId ?: "",
        title = title ?: "",
        firstDate = firstDate ?: 0L,
        lastDate = lastDate ?: 0L,
        minutesByHour = minutesPlayedByHourInLast30days ?: emptyList(),
        totalTimeUsed = totalTime ?: 0L,
        timeUsed = totalReproduced ?: 0L,
        totalItems = totalMedia ?: 0,
        type = type,
        progressPercentage = progressPercentage ?: 0,
    )

/**
 * The type is always EBOOK. Unlike toBookRecord, this mapper also fills totalPages and pagesRead.
 */
fun ReaderStatisticsResponse.toBookSummary(): ResourceUseStatistics =
    ResourceUseStatistics(
        recordId = recordId ?: "",
        title = ebookTitle ?: "",
        firstDate = ebookFirstDate ?: 0L,
        lastDate = ebookLastDate ?: 0L,
        minutesByHour = minutesReadByHourInLast30days ?: emptyList(),
        totalTimeUsed = totalTime ?: 0L,
        timeUsed = ebookTimeReading ?: 0L,
        totalItems = totalEbooks ?: 0,
        type = ResourceType.EBOOK,
        progressPercentage = ebookReadingPercentage ?: 0,
        totalPages = totalPages ?: 0,
        pagesRead = ebookPagesRead ?: 0,
    )

fun StatisticsEvent.toReadingSession(userId: String, source: String): MultimediaStatisticsEventRequest {
    // A new formatter is built on each call because SimpleDateFormat is not thread-safe. The 'Z'
    // is literal text, so it is only correct because the time zone is set to GMT on the next line.
    // For example, a dateOpen of 0 formats as "1970-01-01T00:00:00.000Z".
    var df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    df.timeZone = TimeZone.getTimeZone("gmt")
    val open = df.format(Date(this.dateOpen))
    val close = df.format(Date(this.dateClose))

    val checkoutId = this.checkoutId ?: ""
    val chapter = this.chapter ?: ""

    // The device is reported only as the two strings "Tablet" or "Phone".
    val device = if (AppUtils.isTablet()) "Tablet" else "Phone"
    val tz = AppUtils.getTimezoneOffsetString()
    val userAgent = AppUtils.getUserAgent()

    // id is always sent as an empty string.
    return MultimediaStatisticsEventRequest(
        id = "",
        timeZone = tz,
        checkoutId = checkoutId,
        userId = userId,
        device = device,
        pages = this.pages.toInt(),
        readingPercentage = this.readingPercentage,
        source = source,
        userAgent = userAgent,
        dateOpen = open,
        dateClose = close,
        chapter = chapter,
    )
}

/**
 * Follows the same steps as toReadingSession but builds a ReaderStatisticsEventRequest.
 */
fun StatisticsEvent.toReadingSessionAlt(userId: String, source: String): ReaderStatisticsEventRequest {
    var df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    df.timeZone = TimeZone.getTimeZone("gmt")
    val open = df.format(Date(this.dateOpen))
    val close = df.format(Date(this.dateClose))

    val checkoutId = this.checkoutId ?: ""
    val chapter = this.chapter ?: ""

    val device = if (AppUtils.isTablet()) "Tablet" else "Phone"
    val tz = AppUtils.getTimezoneOffsetString()
    val userAgent = AppUtils.getUserAgent()

    return ReaderStatisticsEventRequest(
        id = "",
        timeZone = tz,
        checkoutId = checkoutId,
        userId = userId,
        device = device,
        pages = this.pages.toInt(),
        readingPercentage = this.readingPercentage,
        source = source,
        userAgent = userAgent,
        dateOpen = open,
        dateClose = close,
        chapter = chapter,
    )
}
