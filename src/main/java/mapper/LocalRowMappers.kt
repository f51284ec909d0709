/*
 * Converts loans, media bookmarks and ebook annotations between their app models and the rows of
 * tables Loan, Bookmark and Annotation, in both directions. The Loan row (Book) keeps several loan
 * fields in columns with other names: the title in category, the cover in subject, the start and
 * end times in fileSize and version, the three flags in isOcsFormat, isCbDownload and isSample,
 * and rssRhId in formatType. Both functions of a pair use the same pairing, so a change to one
 * side must also be made on the other.
 */
package mapper

import app.loan.MediaBookmark
import app.loan.AnnotationId
import app.loan.LoanRecord
import data.mediainfo.Book
import app.annotation.Annotation as AnnotationRow
import app.bookmark.Bookmark as BookmarkRow

/** A stored Loan row (Book) back as the loan. */
fun Book.toLoanModel(): LoanRecord = LoanRecord(
    recordId = resourceId,
    title = category,
    author = author,
    cover = subject,
    downloadUrl = downloadUrl.orEmpty(),
    startTime = fileSize,
    endTime = version,
    renewable = isOcsFormat,
    renewed = isCbDownload,
    returnable = isSample,
    format = uniqueName,
    specialFormat = externalId,
    checkoutId = bookId?.toIntOrNull() ?: 0,
    issueDate = dateString,
    originalImageUrl = previewUrl.orEmpty(),
    rssRhId = formatType.orEmpty()
)

/** A loan as its Loan row (Book), under its checkout id. */
fun LoanRecord.toBookEntity(): Book = Book().also {
    // The checkout id is stored as text and read back with toIntOrNull, so 57 is stored as "57"
    // and comes back as 57, while text that does not parse comes back as 0.
    it.bookId = checkoutId.toString()
    it.resourceId = recordId
    // fileKey fills fileName, which toLoanModel never reads.
    it.fileName = fileKey
    it.fileSize = startTime
    it.version = endTime
    // The format is handed to appendSuffix, and toLoanModel reads it back from uniqueName.
    it.appendSuffix(format)
    it.downloadUrl = downloadUrl
    it.isOcsFormat = renewable
    it.isCbDownload = renewed
    it.isSample = returnable
    it.dateString = issueDate
    it.category = title
    it.author = author
    it.subject = cover
    it.externalId = specialFormat
    it.previewUrl = originalImageUrl
    it.formatType = rssRhId
}

/** A stored media bookmark (table Bookmark) as the cue of the title (mediaId = record id). */
fun BookmarkRow.toBookmarkModel(): MediaBookmark = MediaBookmark(
    id = id,
    recordId = mediaId.orEmpty(),
    userId = userId,
    title = title,
    chapter = chapter,
    cueTime = cueTime,
    isPendingAdd = isPendingAdd,
    isPendingUpdate = isPendingDel
)

/** A media cue as its row of table Bookmark. */
fun MediaBookmark.toBookmarkEntity(): BookmarkRow = BookmarkRow().also {
    it.id = id
    it.mediaId = recordId
    it.userId = userId
    it.title = title
    it.chapter = chapter
    it.cueTime = cueTime
    it.isPendingAdd = isPendingAdd
    // isPendingUpdate is kept in isPendingDel, which is the column toBookmarkModel reads it back
    // from.
    it.isPendingDel = isPendingUpdate
}

/** A stored ebook annotation (table Annotation) as the annotation the data layer syncs. */
fun AnnotationRow.toAnnotationModel(): AnnotationId = AnnotationId(
    id = id,
    bookId = note.orEmpty(),
    isBookmark = isFavorite,
    createDate = createdAt,
    notes = color,
    selectedText = chapterId,
    idRef = quote,
    locationCfi = bookTitle,
    color = chapterTitle,
    progress = progress,
    version = position.toLong(),
    isDeleted = isSynced,
    synced = isDirty
)

/** An annotation as its row of table Annotation. */
fun AnnotationId.toAnnotationEntity(): AnnotationRow = AnnotationRow(
    id, version.toInt(), idRef, bookId, isBookmark, notes, selectedText, locationCfi, color,
    isDeleted, createDate, progress, synced
)
