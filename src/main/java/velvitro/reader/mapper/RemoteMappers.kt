package velvitro.reader.mapper

import app.data.response.AnnotationResponse
import app.data.response.BookmarkResponse
import app.data.response.LastListeningResponse
import app.data.response.LastReadingResponse
import app.data.response.RecordMediaInfoResponse
import app.favorites.data.FavoriteResponse
import app.favorites.data.GetFavoritesResponse
import app.favorites2.FavoriteInfo
import app.favorites2.FavoriteRecord
import app.groups.UserGroup
import app.groups.UserGroups
import app.history.UserHistoryPage
import app.loan.MediaBookmark
import app.loan.AnnotationId
import app.loan.LastMedia
import app.loan.RecordBook
import app.loan.RecordMediaInfo
import app.model.PurchaseStatus
import app.model.PurchaseSuggestion
import app.model.RecordHistory
import app.response.PurchaseSuggestionResponse
import app.response.SearchResultResponse
import app.rss.RssItem
import app.search.SearchResult
import lists.ClientLibraryItem
import lists.PublicUserLists
import lists.UserListItem
import mapper.toUserList
import mapper.toDomain
import mapper.toUserListTask
import rss.response.ItemRssResponse

/**
 * Maps the remote responses of RetrofitDataSource to the app models, field by field.
 */

/** A cue point (audio/video bookmark) as NubePlayer answers it. */
fun BookmarkResponse.toBookmarkModel(): MediaBookmark = toDomain()

/** A page of public user lists; an empty reply is an error. */
fun PublicUserLists?.toPublicUserLists(): PublicUserLists =
    this?.copy(items = items?.toList()) ?: throw IllegalStateException("Empty public lists response")

/** The list entry removed, as the list service answers it; an empty reply is an error. */
fun UserListItem?.toChallengeTask(): UserListItem = toUserListTask()

/** A user list as the list service answers it; an empty reply is an error. */
fun toUserList(userList: ClientLibraryItem?): ClientLibraryItem = userList.toUserList()

/**
 * Null id text, title and author become empty. The dates are kept as given, and the raw status
 * string is converted by PurchaseStatus.parse.
 */
fun PurchaseSuggestionResponse.toPurchaseSuggestion(): PurchaseSuggestion = PurchaseSuggestion(
    id = id,
    nInf = nInf.orEmpty(),
    title = title.orEmpty(),
    author = author.orEmpty(),
    creationDate = creationDate,
    modificationDate = modificationDate,
    status = PurchaseStatus.parse(status)
)

/**
 * This plain-function form only delegates to the extension above. The JVM name keeps it apart from
 * the extension, since both would otherwise be static methods named toPurchaseSuggestion taking a
 * PurchaseSuggestionResponse.
 */
@JvmName("purchaseSuggestionOf")
fun toPurchaseSuggestion(response: PurchaseSuggestionResponse): PurchaseSuggestion = response.toPurchaseSuggestion()

/**
 * One media file of a record; the record is the one asked for, [rssRhId] the subscription issue
 * it was asked with (not kept on the file).
 */
@Suppress("UNUSED_PARAMETER")
fun toRecordMediaInfo(response: RecordMediaInfoResponse, recordId: String, rssRhId: String): RecordMediaInfo =
    RecordMediaInfo(
        id = response.id,
        nubePlayerId = response.nubeplayerId.orEmpty(),
        recordId = recordId,
        ItNumber = response.itNumber.orEmpty(),
        title = response.title.orEmpty(),
        ocsId = response.ocsId ?: 0,
        ocsResourceId = response.ocsResourceId.orEmpty(),
        path = response.path.orEmpty(),
        size = response.size ?: 0L,
        inCloud = response.inCloud ?: false,
        duration = response.duration ?: 0L,
        externalType = response.externalType.orEmpty(),
        physical = response.physical,
        fileFormat = response.fileFormat.orEmpty(),
        audiobookCb = response.audiobookCb ?: false
    )

/** An annotation as the partner library stores it, so it counts as synced. */
fun AnnotationResponse.toAnnotationModel(): AnnotationId = AnnotationId(
    id = id,
    userId = userId,
    libraryId = libraryId,
    bookId = bookId,
    isBookmark = isBookmark,
    createDate = createDate,
    notes = notes,
    selectedText = selectedText,
    idRef = idRef,
    locationCfi = locationCfi,
    color = color,
    progress = progress,
    synced = true
)

/**
 * A null title becomes empty; every other field is copied unchanged, nulls included.
 */
fun FavoriteResponse.toFavoriteRecord(): FavoriteRecord = FavoriteRecord(
    id = id,
    iconId = iconId,
    date = date,
    author = author,
    format = format,
    physicalFormat = physicalFormat,
    title = title.orEmpty(),
    specialFormat = specialFormat,
    coverUrl = coverUrl,
    recordId = recordId
)

/**
 * Every returned item is mapped, and the total is taken from itemsTotal as reported, not from the
 * size of the mapped list.
 */
fun GetFavoritesResponse.toFavoriteInfo(): FavoriteInfo =
    FavoriteInfo(favorites = items.map { it.toFavoriteRecord() }, totalFavorites = itemsTotal)

/**
 * A history page with no content yields an empty list rather than null.
 */
fun UserHistoryPage.toLibraryRecords(): List<RecordHistory> = content ?: emptyList()

/** The last reading position of a book: its CFI location, chapter href and progress. */
fun toProgressModel(response: LastReadingResponse): LastMedia = LastMedia(
    recordId = response.recordId,
    id = response.id,
    timestamp = response.dateLastRead ?: 0L,
    position = response.locationCfi.orEmpty(),
    chapter = response.hRef,
    progress = response.progress ?: 0.0,
    clientId = response.libraryId.orEmpty(),
    userId = response.userId
)

/** The last listening position of a media item, as NubePlayer stores it. */
fun toListeningModel(response: LastListeningResponse): LastMedia = LastMedia(
    recordId = response.mediaId,
    id = response.id,
    timestamp = response.lastView,
    position = response.position.toString(),
    chapter = response.chapter,
    progress = response.percentage,
    userId = response.userId
)

/** One issue of the subscription [recordId]. */
fun ItemRssResponse.toRssItem(recordId: String): RssItem = RssItem(
    rssId = rhId,
    recordId = recordId,
    title = title,
    coverUrl = cover,
    resourceTypes = listOf(resourceType),
    specialFormat = ""
)

/** A search page: its records, its facets as sections, and the ids of every record found. */
fun toSearchResult(response: SearchResultResponse): SearchResult = SearchResult(
    total = response.total,
    items = response.records?.map {
        // Each search record becomes a RecordBook from its id, cover, language, isbn and formats,
        // with an empty string always as the third argument. Null records or null filters leave
        // items or sections null rather than empty.
        RecordBook(it.id, it.coverImageUrl, "", it.language, it.isbn, it.formats)
    },
    sections = response.filters?.map { SearchResult.Section(type = it.name, title = it.label) },
    recordIds = response.recordIds
)

/** The group the user belongs to; a reply without a group id means none. */
fun toUserGroups(group: UserGroup): UserGroups = UserGroups(
    belongedGroups = if (group.groupId.isNullOrEmpty()) emptyList() else listOf(group),
    ownedGroups = emptyList()
)
