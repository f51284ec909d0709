/*
 * Builds the models the record screens use from three sources: RSS records, API records and
 * fetched audiobook loans. buildRecordModel and toRecordModelWithCover feed the record screen and
 * its carousel. mergeRecordWithFather turns a carousel entry and its parent back into a RecordItem
 * to open. The two container mappers share the private toRecordModel and differ only in whether
 * the container's items are built from containerData or left empty. toCheckoutModel puts together
 * the player's content and licence from one loan.
 */
package velvitro.reader.mapper

import app.records.model.RecordAdapterModel
import app.records.model.RecordAdapterType
import app.review.RecordItem
import app.rss.RssItem
import app.loan.AudiobookItem
import app.loan.QuaneRelMedia
import io.audioengine.mobile.Chapter
import io.audioengine.mobile.Content
import loan.model.QuanerelLoan

/**
 * The RSS record as the record screen keeps it (RecordInfoFragment.showRssRecord): its fields, the
 * items already known and their total.
 */
fun buildRecordModel(
    cover: String?, title: String?, id: String?, author: String?, records: List<RssItem>?,
    resourceIdInList: Int?, format: String?, description: String?, publisher: String?, language: String?,
    totalItems: Int?, subjects: List<String>?, isbn: String?, type: RecordAdapterType?
): RecordAdapterModel = RecordAdapterModel(
    id = id.orEmpty(),
    title = title.orEmpty(),
    description = description.orEmpty(),
    cover = cover.orEmpty(),
    cover2 = "",
    cover3 = "",
    records = records.orEmpty(),
    type = type ?: RecordAdapterType.RECORDS,
    specialFormat = null,
    resourceIdInList = resourceIdInList,
    iconId = null,
    isbn = isbn,
    totalItems = totalItems,
    author = author,
    format = format,
    publisher = publisher,
    language = language,
    subjects = subjects
)

/** An item of an RSS record as one cover of its carousel, the parent's cover when it has none. */
fun toRecordModelWithCover(item: RssItem, cover: String?): RecordAdapterModel = RecordAdapterModel(
    id = item.recordId,
    title = item.title,
    description = "",
    cover = item.coverUrl?.takeIf { it.isNotEmpty() } ?: cover.orEmpty(),
    cover2 = "",
    cover3 = "",
    records = emptyList(),
    type = RecordAdapterType.RECORDS,
    resourceTypes = item.resourceTypes,
    specialFormat = item.specialFormat,
    iconId = null,
    rssRhId = item.rssId
)

/**
 * An item of an RSS record as the record to open: the item's id, title, cover and types, the
 * parent's cover, description and isbn where the item has none, a preview when the parent's is
 * available.
 */
fun mergeRecordWithFather(child: RecordAdapterModel, father: RecordAdapterModel, isAvailable: Boolean): RecordItem {
    val record = RecordItem()
    record.setRecordId(child.id)
    record.setTitle(child.title)
    // Only an empty child cover takes the parent's: a child "" with parent "a.jpg" gives "a.jpg",
    // while a non-empty child cover is kept.
    record.setCoverImageUrl(child.cover.ifEmpty { father.cover })
    record.setDescription(child.description.ifEmpty { father.description })
    // A null or empty child isbn falls back to the parent's isbn, which may itself be null.
    record.setIsbn(child.isbn?.takeIf { it.isNotEmpty() } ?: father.isbn)
    // Only a null child list falls back to the parent's; an empty child list is kept as it is.
    record.setResourceTypes(child.resourceTypes ?: father.resourceTypes)
    // The preview flag comes from the caller's isAvailable, not from either model.
    record.setHasPreview(isAvailable)
    // The merged item is always marked as a non-container, whatever the parent is.
    record.setContainer(false)
    return record
}

/** A container record with its last items (as RssItem rows, id = record id + "_" + item rhId). */
fun toRecordModelFromApi(record: RecordItem): RecordAdapterModel = record.toRecordModel(
    record.containerData?.rssItems.orEmpty().map {
        // Each item id joins the container id and the item's rhId, so record "R1" with rhId "7"
        // gives "R1_7". A null rhId is written as "null" inside that id, while rssId becomes
        // empty. Every item takes the container's special format.
        RssItem(
            rssId = it.rhId.orEmpty(),
            recordId = record.recordId + "_" + it.rhId,
            title = it.title.orEmpty(),
            coverUrl = it.cover,
            resourceTypes = it.resourceType?.let { type -> listOf(type) },
            specialFormat = record.specialFormat.orEmpty()
        )
    }
)

/** A container record without its items (they come from its feed). */
fun toRecordModelFromProfile(record: RecordItem): RecordAdapterModel = record.toRecordModel(emptyList())

/**
 * Shared by both container mappers. Null id, title, description and cover become empty strings, a
 * null hasPreview becomes false, and only the first listed format is kept.
 */
private fun RecordItem.toRecordModel(records: List<RssItem>): RecordAdapterModel = RecordAdapterModel(
    id = recordId.orEmpty(),
    title = title.orEmpty(),
    description = description.orEmpty(),
    cover = coverUrl.orEmpty(),
    cover2 = "",
    cover3 = "",
    records = records,
    type = RecordAdapterType.RECORDS,
    resourceTypes = resourceType?.let { listOf(it) },
    specialFormat = specialFormat,
    iconId = iconId,
    isbn = isbn,
    rssRhId = rhId,
    totalItems = containerData?.totalItems,
    hasPreview = hasPreview == true,
    author = author,
    format = formats?.firstOrNull(),
    publisher = publisher,
    language = languageCode,
    subjects = subjectsList
)

/**
 * The audiobook (Findaway) licence of a fetched loan, as DownloadQueue keeps it for the player: the title's
 * content and chapters (audiobook), the checkout's content/licence ids and player url, and the loan id.
 */
fun QuanerelLoan.toCheckoutModel(): AudiobookItem {
    val info = audiobookInfo
    val media = QuaneRelMedia()
    // The title's item id serves as the media id, the content id and the id of every chapter.
    media.id = info.itemId.orEmpty()
    media.url = checkout.nubeplayerUrl.orEmpty()
    media.contentId = checkout.contentId.orEmpty()
    media.licenseId = checkout.licenseId.orEmpty()
    // Null lists of authors, narrators, series and awards become empty lists, while bisacCodes
    // stays null when absent.
    val content = Content(
        id = info.itemId.orEmpty(),
        title = info.title,
        subTitle = info.subTitle,
        chapters = info.chapters.orEmpty().map {
            // Missing part and chapter numbers become 0 and a missing duration becomes 0L, so a
            // chapter without data still appears, in list order.
            Chapter(info.itemId, it.partNumber ?: 0, it.chapterNumber ?: 0, it.duration ?: 0L)
        },
        description = info.description,
        abridgement = info.abridgement,
        authors = info.authors.orEmpty().toList(),
        narrators = info.narrators.orEmpty().toList(),
        publisher = info.publisher,
        size = info.actualSize,
        coverUrl = info.coverUrl,
        sampleUrl = info.sampleUrl,
        runtime = info.runtime,
        copyright = info.copyright,
        series = info.series.orEmpty().toList(),
        gradeLevel = info.gradeLevel,
        language = info.language,
        awards = info.awards.orEmpty().toList(),
        chapterized = info.chapterized,
        bisacCodes = info.bisacCodes?.toList(),
        metadataSig = info.metadataSig
    )
    // The player url is passed as read, unlike media.url, which was defaulted to empty. The loan
    // id is set after construction.
    return AudiobookItem(content = content, quaneRelMedia = media, url = checkout.nubeplayerUrl)
        .also { it.checkoutId = otkLoanId }
}
