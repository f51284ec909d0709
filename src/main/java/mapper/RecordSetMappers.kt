/*
 * Builds the search results model from a catalogue search, and a carousel row from a followed
 * author, filling unused fields with empty text, empty lists or null.
 */
package mapper

import app.records.model.RecordAdapterModel
import app.records.model.RecordAdapterType
import app.search.SearchResult
import app.userlists.SearchItem
import follow.FollowedAuthor
import userlists.SearchDocument

/**
 * A catalogue search as the search results screen takes it: its total, its titles and the ids of
 * all matches (the search carries no facets).
 */
fun SearchResult.toRecordSetModel(): SearchItem = SearchItem(
    totalCount = total,
    filters = null,
    documents = items?.map { book ->
        SearchDocument().apply {
            // Only the record id, cover, ISBN and formats are copied onto each SearchDocument, and
            // a null items list gives null documents rather than an empty list.
            setRecordId(book.id)
            setCoverImageUrl(book.coverImageUrl)
            setIsbn(book.isbn)
            setResourceTypes(book.formats)
        }
    },
    counts = recordIds
)

/**
 * A followed author as one row of the followed-authors list (type AUTHORS): the author's name is
 * both its id and its title.
 */
fun toAuthorRecord(followedAuthor: FollowedAuthor): RecordAdapterModel = RecordAdapterModel(
    id = followedAuthor.author.name,
    title = followedAuthor.author.name,
    description = "",
    cover = "",
    cover2 = "",
    cover3 = "",
    records = emptyList(),
    type = RecordAdapterType.AUTHORS,
    specialFormat = null,
    iconId = null
)
