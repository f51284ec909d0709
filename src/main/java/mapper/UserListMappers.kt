/*
 * Turns user lists, their items, favourites and followed authors into the rows, carousel covers
 * and dialog choices that the list screens show. A list item's id travels as text in RssItem.rssId
 * and is parsed back with toIntOrNull into resourceIdInList, so an id of 9 comes back as 9 and a
 * non-numeric rssId comes back as null. Every carousel cover has type RECORDS, empty second and
 * third covers and no sub-records. toRecordSummary takes the special format before the icon id, so
 * the icon id is used only when the special format is null.
 */
package mapper

import app.authors.FollowedAuthorUi
import app.favorites2.FavoriteRecord
import app.records.model.RecordAdapterModel
import app.records.model.RecordAdapterType
import app.rss.RssItem
import app.userlists.UserListsUi
import follow.FollowedAuthor
import format.IconFormat
import lists.ClientLibraryItem
import lists.UserListItem
import recordlist.RecordListItem
import ui.options.UserListsDialogUi

/**
 * A user list as the list screens show it: owned when the session patron made it, its titles as
 * rows (RssItem), an absent description as empty.
 */
fun ClientLibraryItem.toUserListsUi(): UserListsUi = UserListsUi(
    id = id,
    name = name,
    description = description.orEmpty(),
    privateList = privateList,
    followers = followers,
    items = items?.map { it.toRssItem() },
    selectedCoverIdx = selectedCoverIdx,
    isOwner = owner,
    followed = followed
)

/** A title of a user list as a row of the list (rssId = the list item's id). */
fun UserListItem.toRssItem(): RssItem = RssItem(
    rssId = id.toString(),
    recordId = recordId,
    title = title,
    coverUrl = coverUrl,
    resourceTypes = resourceTypes,
    specialFormat = specialFormat
)

/** A row of a user list as one cover of the records carousel; a click opens the title. */
fun RssItem.toRecordModelFromRss(): RecordAdapterModel = toRecordModelFromRssSelected(false)

/** As [toRecordModelFromRss], marked selected or not (the cover picker marks the chosen one). */
fun RssItem.toRecordModelFromRssSelected(selected: Boolean): RecordAdapterModel = RecordAdapterModel(
    id = recordId,
    title = title,
    description = "",
    cover = coverUrl.orEmpty(),
    cover2 = "",
    cover3 = "",
    records = emptyList(),
    type = RecordAdapterType.RECORDS,
    selected = selected,
    resourceTypes = resourceTypes,
    specialFormat = specialFormat,
    resourceIdInList = rssId.toIntOrNull(),
    iconId = null
)

/** A favourite as one cover of the records carousel (id = the record id). */
fun FavoriteRecord.toRecordModelFromItem(): RecordAdapterModel = RecordAdapterModel(
    id = recordId,
    title = title,
    description = author.orEmpty(),
    cover = coverUrl.orEmpty(),
    cover2 = "",
    cover3 = "",
    records = emptyList(),
    type = RecordAdapterType.RECORDS,
    specialFormat = specialFormat,
    resourceIdInList = id,
    iconId = iconId
)

/** A followed author as a row of the followed authors carousel. */
fun FollowedAuthor.toUserAuthor(): FollowedAuthorUi = FollowedAuthorUi(name = author.name, color = "")

/** A user list as a choice of the add-to-list dialog, nothing chosen. */
fun ClientLibraryItem.toUserListsDialogUi(): UserListsDialogUi = UserListsDialogUi(id = id, name = name)

/**
 * A user list as a choice of the add-to-list dialog for one title: chosen when the list holds the
 * title, with the list item's id (needed to take it out again).
 */
fun ClientLibraryItem.toUserListsDialogUiFor(recordId: String): UserListsDialogUi {
    // Only the first item with this record id counts, and a null item list or no match leaves the
    // list unchosen. For example, items holding record "r1" under item id 9 give selected true and
    // resourceIdInList 9 for "r1".
    val item = items?.firstOrNull { it.recordId == recordId }
    // resourceIdInList is null exactly when selected is false.
    return UserListsDialogUi(id = id, name = name, selected = item != null, resourceIdInList = item?.id)
}

/** A carousel entry as its cover row: title, cover and format (the special format, or the icon id). */
fun RecordAdapterModel.toRecordSummary(): RecordListItem =
    RecordListItem(title = title, cover = cover, iconFormat = IconFormat(specialFormat ?: iconId))
