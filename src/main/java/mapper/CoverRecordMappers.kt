package mapper

import app.records.model.RecordAdapterModel
import app.records.model.RecordAdapterType
import app.rss.RssItem
import entity.CoverRecord

/** An RSS item of a record, falling back to the parent record's cover when it has none. */
fun RssItem.toCoverRecord(coverFather: String): CoverRecord = CoverRecord(
    rssId = rssId,
    recordId = recordId,
    title = title,
    cover = coverUrl?.takeIf { it.isNotEmpty() } ?: coverFather,
    resourceTypes = resourceTypes,
    specialFormat = specialFormat
)

/** The item as one cover of the records list; a click opens the title (its RSS id goes along). */
fun CoverRecord.toRecordModel(): RecordAdapterModel = RecordAdapterModel(
    id = recordId,
    title = title,
    description = "",
    cover = cover,
    cover2 = "",
    cover3 = "",
    records = emptyList(),
    type = RecordAdapterType.RECORDS,
    resourceTypes = resourceTypes,
    specialFormat = specialFormat,
    iconId = null,
    rssRhId = rssId
)
