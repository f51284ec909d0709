/*
 * Builds carousel entries of RecordAdapterModel from a catalogue record or from a user list,
 * filling unused cover and description slots with empty strings. A record's first format becomes
 * specialFormat, or null when the record has no formats.
 */
package mapper

import app.records.model.RecordAdapterModel
import app.records.model.RecordAdapterType
import app.userlists.CatalogRecord
import lists.ClientLibraryItem

/**
 * A collection's title as one cover of the records carousel (type RECORDS: a click opens the title).
 */
fun CatalogRecord.toRecordModelFromDetail(): RecordAdapterModel = RecordAdapterModel(
    id = id,
    title = title,
    description = "",
    cover = coverUrl,
    cover2 = "",
    cover3 = "",
    records = emptyList(),
    type = RecordAdapterType.RECORDS,
    specialFormat = formats.firstOrNull(),
    iconId = null,
    isbn = isbn
)

/**
 * A collection's user list as one entry of the carousel (type LISTS, id = the list id): its name,
 * description and the covers of its first three titles.
 */
fun ClientLibraryItem.toRecordModelFromList(): RecordAdapterModel {
    // Covers are padded rather than required. A list with one item gives cover as that item's URL
    // and leaves cover2 and cover3 empty; a null items list leaves all three empty and totalItems
    // null.
    val covers = items.orEmpty().map { it.coverUrl.orEmpty() }
    // totalItems counts every item, not just the three whose covers are shown, and an item with a
    // null cover still takes its slot as an empty string.
    return RecordAdapterModel(
        id = id.toString(),
        title = name,
        description = description.orEmpty(),
        cover = covers.getOrElse(0) { "" },
        cover2 = covers.getOrElse(1) { "" },
        cover3 = covers.getOrElse(2) { "" },
        records = emptyList(),
        type = RecordAdapterType.LISTS,
        specialFormat = null,
        iconId = null,
        totalItems = items?.size
    )
}
