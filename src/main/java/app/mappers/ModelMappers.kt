package app.mappers

import app.loan.EvleNix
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

fun MultimediaStatisticsResponse.toBookRecord(
    type: ResourceType,
): ResourceUseStatistics =
    ResourceUseStatistics(
        recordId = recordId ?: "",
        nameRecord = title ?: "",
        dateStarted = firstDate ?: 0L,
        lastTimeRead = lastDate ?: 0L,
        minutesPerHour = minutesPlayedByHourInLast30days ?: emptyList(),
        totalMinutes = totalTime ?: 0L,
        totalMinutesRead = totalReproduced ?: 0L,
        totalBooks = totalMedia ?: 0,
        resource = type,
        progressRead = progressPercentage ?: 0,
    )

fun ReaderStatisticsResponse.toBookSummary(): ResourceUseStatistics =
    ResourceUseStatistics(
        recordId = recordId ?: "",
        nameRecord = ebookTitle ?: "",
        dateStarted = ebookFirstDate ?: 0L,
        lastTimeRead = ebookLastDate ?: 0L,
        minutesPerHour = minutesReadByHourInLast30days ?: emptyList(),
        totalMinutes = totalTime ?: 0L,
        totalMinutesRead = ebookTimeReading ?: 0L,
        totalBooks = totalEbooks ?: 0,
        resource = ResourceType.EBOOK,
        progressRead = ebookReadingPercentage ?: 0,
        totalPagesOrChapters = totalPages ?: 0,
        minutesDoubt = ebookPagesRead ?: 0,
    )

fun EvleNix.toReadingSession(userId: String, source: String): MultimediaStatisticsEventRequest {
    var df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
    df.timeZone = TimeZone.getTimeZone("gmt")
    val open = df.format(Date(this.dateOpen))
    val close = df.format(Date(this.dateClose))

    val checkoutId = this.checkoutId ?: ""
    val chapter = this.chapter ?: ""

    val device = if (AppUtils.isTablet()) "Tablet" else "Phone"
    val tz = AppUtils.getTimeZoneHour()
    val userAgent = AppUtils.getDeviceUserAgent()

    return MultimediaStatisticsEventRequest(
        eventId = "",
        timezoneOffset = tz,
        checkoutId = checkoutId,
        userId = userId,
        deviceId = device,
        pageNumber = this.pages.toInt(),
        readingPercentage = this.readingPercentage,
        resourceId = source,
        userAgent = userAgent,
        startTimestamp = open,
        endTimestamp = close,
        chapterRead = chapter,
    )
}

fun EvleNix.toReadingSessionAlt(userId: String, source: String): ReaderStatisticsEventRequest {
    var df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
    df.timeZone = TimeZone.getTimeZone("gmt")
    val open = df.format(Date(this.dateOpen))
    val close = df.format(Date(this.dateClose))

    val checkoutId = this.checkoutId ?: ""
    val chapter = this.chapter ?: ""

    val device = if (AppUtils.isTablet()) "Tablet" else "Phone"
    val tz = AppUtils.getTimeZoneHour()
    val userAgent = AppUtils.getDeviceUserAgent()

    return ReaderStatisticsEventRequest(
        eventId = "",
        timezoneOffset = tz,
        checkoutId = checkoutId,
        userId = userId,
        deviceId = device,
        pageNumber = this.pages.toInt(),
        readingPercentage = this.readingPercentage,
        resourceId = source,
        userAgent = userAgent,
        startTimestamp = open,
        endTimestamp = close,
        chapterRead = chapter,
    )
}
