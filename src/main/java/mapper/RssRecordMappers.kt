package mapper

import app.records.model.RecordAdapterModel

/**
 * An item picked among an RSS record's items, as the record to return: the item's own fields, the
 * parent's where the item has none (cover, description, isbn, author, format, publisher,
 * language, subjects) and the parent's preview.
 */
fun RecordAdapterModel.mergeRecordWithParent(parent: RecordAdapterModel): RecordAdapterModel = copy(
    cover = cover.ifEmpty { parent.cover },
    description = description.ifEmpty { parent.description },
    isbn = isbn?.takeIf { it.isNotEmpty() } ?: parent.isbn,
    author = author ?: parent.author,
    format = format ?: parent.format,
    publisher = publisher ?: parent.publisher,
    language = language ?: parent.language,
    subjects = subjects ?: parent.subjects,
    hasPreview = parent.hasPreview
)
