/*
 * Plain field-by-field mappings. Nullable fields of the search response become empty strings in
 * RecordBook, RecordBook is copied into CatalogRecord, and user lists pass through.
 */
package app.mapper

import app.loan.RecordBook
import app.response.RecordSearchResponse
import app.userlists.CatalogRecord
import lists.ClientLibraryItem

/**
 * Catalogue collections (records/collections): the wire record and user list into the domain
 * CatalogItem, and the domain into the CatalogUi the carousels show.
 */
fun RecordSearchResponse.transformToRecordModelForSearching(): RecordBook =
    RecordBook(id, coverImageUrl.orEmpty(), fileSize.orEmpty(), language.orEmpty(), isbn.orEmpty(), formats.orEmpty(), title.orEmpty())

/** A collection's user list is kept as the list itself; its items are copied. */
fun ClientLibraryItem.toUserList(): ClientLibraryItem = copy(items = items?.toList())

/**
 * Arguments go by position in CatalogRecord's own order, which differs from RecordBook's.
 */
fun RecordBook.toRecordDetailModel(): CatalogRecord =
    CatalogRecord(id, coverImageUrl, formats, isbn, language, title)

/**
 * Returns the same instance without a copy.
 */
fun ClientLibraryItem.toHoldDetail(): ClientLibraryItem = this
