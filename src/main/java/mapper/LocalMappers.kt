/*
 * Converts between the app models and the rows of the local tables, one function per direction,
 * copying fields and renaming them where the row uses another name. Reads from rows turn null text
 * into empty strings and missing numbers into 0, so models built from rows carry no nulls in those
 * fields. Notifications, holds, reminders and media files each have a function for both
 * directions, and each pair must change together, because a field written under one name is read
 * back only under that name. A stored statistics event keeps its row id as rowId, or 0 when the
 * row has none.
 */
package mapper

import app.loan.AudiobookItem
import app.loan.StatisticsEvent
import app.loan.LastMedia
import app.loan.RecordMediaInfo
import app.loan.Stream
import app.model.Bookmark
import app.model.MediaItem
import app.model.PurchaseSuggestion
import app.model.Reminder
import dao.SuggestPurchaseEntity
import data.mediainfo.BookStream
import data.mediainfo.LastUsed
import data.mediainfo.MediaInfo
import holds.HoldEntity
import notifications.NotificationEntity
import reminders.ReminderEntity
import statsentity.StatisticsEntry
import storage.DownloadEntry

/** A notification as its row of table Notification. */
fun MediaItem.toNotificationEntity(): NotificationEntity =
    NotificationEntity(id, subject, content, dateCreated, isUnread)

/** A stored notification row back as the notification. */
fun NotificationEntity.toNotificationModel(): MediaItem = MediaItem().also {
    // Fields are set one by one on a new MediaItem, and the row's unread column goes back into
    // isUnread, closing the round trip with toNotificationEntity.
    it.id = id
    it.subject = subject
    it.content = content
    it.dateCreated = dateCreated
    it.isUnread = unread
}

/** A hold as its row of table Holds (its type is the status column). */
fun Bookmark.toHoldEntity(): HoldEntity = HoldEntity(
    id, recordId, isAvailable, startTime, notifiedTime, availableUntilTime, type, issueDate,
    title, author, coverUrl, format, specialFormat, parentRecordId, rssRhId
)

/** A stored hold row back as the hold. */
fun HoldEntity.toHoldModel(): Bookmark = Bookmark().also {
    // Each column is copied into the hold field of the same name, except available, which fills
    // isAvailable, and status, which fills type.
    it.id = id
    it.recordId = recordId
    it.isAvailable = available
    it.startTime = startTime
    it.notifiedTime = notifiedTime
    it.availableUntilTime = availableUntilTime
    it.type = status
    it.issueDate = issueDate
    it.title = title
    it.author = author
    it.coverUrl = coverUrl
    it.format = format
    it.specialFormat = specialFormat
    it.parentRecordId = parentRecordId
    it.rssRhId = rssRhId
}

/** A purchase suggestion as its row of table SuggestPurchaseUser (status kept as its text). */
fun PurchaseSuggestion.toSuggestPurchaseEntity(): SuggestPurchaseEntity =
    SuggestPurchaseEntity(id, nInf, title, author, creationDate, modificationDate, status.toString())

/** A reminder as its row of table Reminder (time = the interval). */
fun Reminder.toReminderEntity(): ReminderEntity = ReminderEntity(id, title, isEnabled, interval, repeat)

/** A stored reminder row back as the reminder. */
fun ReminderEntity.toReminderModel(): Reminder =
    Reminder(reminderId, title.orEmpty(), isActive, time, repeat.orEmpty())

/** A stored reading/listening event as the session still to be sent to the statistics service. */
fun StatisticsEntry.toStatisticsEventModel(): StatisticsEvent = StatisticsEvent(
    recordId = recordId.orEmpty(),
    checkoutId = checkoutId,
    chapter = chapter,
    pages = pages.toLong(),
    readingPercentage = readingPercentage,
    dateOpen = dateOpen,
    dateClose = dateClose,
    isAudio = isAudio,
    isVideo = isVideo,
    rowId = id ?: 0L
)

/** A stored stream of an ebook as the stream of its book info. */
fun BookStream.toStreamModel(): Stream =
    Stream(streamId = streamId, size = streamSize.toInt(), pctOverTotal = pctOverTotal, href = href)

/** A stored media file of a title back as the record's media info. */
fun MediaInfo.toMediaInfoModel(): RecordMediaInfo = RecordMediaInfo(
    id = id,
    nubePlayerId = nubeplayerId.orEmpty(),
    recordId = resourceId.orEmpty(),
    ItNumber = numeroInformatico.orEmpty(),
    title = titulo.orEmpty(),
    ocsId = ocsId?.toIntOrNull() ?: 0,
    ocsResourceId = ocsResourceId.orEmpty(),
    path = path.orEmpty(),
    size = size,
    inCloud = isInCloud,
    duration = longitudSegundosMp3,
    externalType = externalType.orEmpty(),
    physical = isPhysical,
    fileFormat = fileFormat.orEmpty(),
    audiobookCb = false
)

/** A record's media file as its row of table MediaInfo, kept in the order given ([index]). */
fun RecordMediaInfo.toMediaInfoEntity(index: Int): MediaInfo = MediaInfo().also {
    // Every field of the media info is copied except audiobookCb, which toMediaInfoModel always
    // sets to false, so that flag does not survive being stored and read back.
    it.id = id
    it.resourceId = recordId
    it.numeroInformatico = ItNumber
    it.titulo = title
    it.path = path
    it.isInCloud = inCloud
    it.longitudSegundosMp3 = duration
    it.nubeplayerId = nubePlayerId
    // Stored as text, and toMediaInfoModel parses it back with toIntOrNull: 42 is stored as "42"
    // and read back as 42, while text that does not parse reads back as 0.
    it.ocsId = ocsId.toString()
    it.ocsResourceId = ocsResourceId
    it.size = size
    it.externalType = externalType
    it.isPhysical = physical
    it.fileFormat = fileFormat
    // numOrder is the only column not taken from the media info, and toMediaInfoModel does not
    // read it back, so the order lives only in the row.
    it.numOrder = index
}

/** The stored audiobook license of a loan. */
fun DownloadEntry.toAudiobookItem(): AudiobookItem = audiobookItem ?: AudiobookItem()

/** The stored last position in a title as where the patron left it. */
fun LastUsed.toLastMediaModel(): LastMedia = LastMedia(
    recordId = recordId.orEmpty(),
    id = id.orEmpty(),
    timestamp = dateLastUsed,
    position = position.orEmpty(),
    chapter = chapter,
    progress = progress
)
