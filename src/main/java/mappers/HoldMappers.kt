package mappers

import app.hold.GetHoldResponse
import format.IconFormat
import holdmodels.UiHold

/**
 * A hold from the server (GET patrons/{id}/holds, POST holds/{id}/cancel) as a row of the holds
 * screen: start = when it was placed, end = when the patron was told it is available, due = until
 * when it stays available. Times arrive as epoch-millis strings; a missing one is 0.
 */
fun GetHoldResponse.toOfflineRecord(): UiHold = UiHold(
    id = id.orEmpty(),
    holdId = id.orEmpty(),
    recordId = recordId.orEmpty(),
    userId = patronId.orEmpty(),
    format = format.orEmpty(),
    contributors = title.orEmpty(),
    authors = author.orEmpty(),
    thumbnailUrl = coverURL.orEmpty(),
    iconFormat = IconFormat(format.orEmpty()),
    status = status.orEmpty(),
    startDate = startTime?.toLongOrNull() ?: 0L,
    endDate = notifiedTime?.toLongOrNull() ?: 0L,
    dueDate = availableUntilTime?.toLongOrNull() ?: 0L
)

/**
 * A hold as the hold repository keeps it (app.model.Bookmark, table Holds) as a row of the holds
 * screen; the same dates as above, already as epoch millis.
 */
fun app.model.Bookmark.toOfflineRecord(): UiHold = UiHold(
    id = id.orEmpty(),
    holdId = id.orEmpty(),
    recordId = recordId.orEmpty(),
    userId = "",
    format = format.orEmpty(),
    contributors = title.orEmpty(),
    authors = author.orEmpty(),
    thumbnailUrl = coverUrl.orEmpty(),
    iconFormat = IconFormat(format.orEmpty()),
    status = type.orEmpty(),
    startDate = startTime,
    endDate = notifiedTime,
    dueDate = availableUntilTime
)
