package mapper

import app.model.RecordHistory
import format.IconFormat
import history.UiRecordHistory

/**
 * A history entry as a row of the history list, with the time spent on it and its reading
 * progress (percent) when known. The icon follows the format, or the icon id when no format is given.
 */
fun RecordHistory.toRecordListItem(consumptionTime: Long?, progress: Float?): UiRecordHistory = UiRecordHistory(
    recordId = recordId.orEmpty(),
    title = title.orEmpty(),
    cover = cover.orEmpty(),
    bookInfoFormat = IconFormat(format ?: iconId),
    author = author.orEmpty(),
    start = startTime,
    end = endTime,
    issueDate = issueDate.orEmpty(),
    rssRhId = rssRhId.orEmpty(),
    type = type.orEmpty(),
    availability = availability,
    urlCertificate = urlCertificate,
    consumptionTime = consumptionTime ?: 0L,
    progress = progress?.toInt(),
    container = isContainer,
    containerData = containerData
)
