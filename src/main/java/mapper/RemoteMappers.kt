package mapper

import app.challenge.model.Challenge
import app.config.Banner
import app.data.picture.GetUserPictureResponse
import app.data.response.BookmarkResponse
import app.data.response.LoansRecordsResponse
import app.data.response.RecordBookResponse
import app.data.response.RecordInfoResponse
import app.hold.GetHoldResponse
import app.hold.RequestHoldResponse
import app.loan.MediaBookmark
import app.loan.AudiobookItem
import app.loan.LoanRecord
import app.loan.RecordBook
import app.loan.RecordBookInfo
import app.loan.Stream
import app.model.BookDetail
import app.model.Bookmark
import app.model.MediaItem
import app.model.response.FollowedAuthorResponse
import app.notifications.GetNotificationResponse
import app.onboarding4.OnboardingResponse
import app.ranking.RankingUpdate
import app.response.OnboardingResponseEntity
import app.response.PostCheckoutLoanResponse
import data.requests.BookmarkRequest
import follow.Author
import follow.FollowedAuthor
import lists.ClientLibraryItem
import lists.UserListItem
import quanerel.QuaneRelResourcesResponse
import velvitro.reader.mapper.toCheckoutModel

/**
 * Maps the remote responses of RetrofitDataSource to the app models (and the models to request
 * bodies), field by field.
 */

fun OnboardingResponse.toOnboardingEntity(): OnboardingResponseEntity =
    OnboardingResponseEntity(questionId = questionId, responses = response)

/**
 * Reverse of toOnboardingEntity: responses goes back into response.
 */
fun OnboardingResponseEntity.toOnboardingModel(): OnboardingResponse =
    OnboardingResponse(questionId = questionId, response = responses)

/**
 * The response's author value is wrapped in a new Author, and followDate is copied unchanged.
 */
fun FollowedAuthorResponse.toFollowedAuthor(): FollowedAuthor =
    FollowedAuthor(followDate = followDate, author = Author(author))

/** A user list as the list service answers it; an empty reply is an error. */
fun ClientLibraryItem?.toUserList(): ClientLibraryItem =
    this?.copy(items = items?.toList()) ?: throw IllegalStateException("Empty user list response")

/** The list created or edited, as the list service answers it; an empty reply is an error. */
fun ClientLibraryItem?.toClientLibrary(): ClientLibraryItem = toUserList()

/** The list entry added, as the list service answers it; an empty reply is an error. */
fun UserListItem?.toUserListTask(): UserListItem =
    this?.copy() ?: throw IllegalStateException("Empty user list item response")

/**
 * Values are copied as they come, nulls included, and toUiNotification later turns null text into
 * empty strings.
 */
fun GetNotificationResponse.toNotificationModel(): MediaItem = MediaItem().also {
    it.id = id
    it.subject = subject
    it.content = content
    it.dateCreated = dateCreated
    it.isUnread = unread
}

/**
 * Gives the same result as toNotificationModel.
 */
fun GetNotificationResponse.toDomain(): MediaItem = toNotificationModel()

/** A hold; its times come as epoch milliseconds in text. */
fun GetHoldResponse.toHoldModel(): Bookmark = Bookmark().also {
    it.id = id
    it.recordId = recordId
    // A missing availability flag counts as not available.
    it.isAvailable = available ?: false
    // toLongOrNull turns "1500" into 1500 and a missing or non-numeric time into 0, so a bad value
    // shows as time zero instead of failing the mapping.
    it.startTime = startTime?.toLongOrNull() ?: 0L
    it.notifiedTime = notifiedTime?.toLongOrNull() ?: 0L
    it.availableUntilTime = availableUntilTime?.toLongOrNull() ?: 0L
    it.type = status
    it.issueDate = issueDate
    it.title = title
    it.author = author
    it.coverUrl = coverURL
    it.format = format
    it.specialFormat = specialFormat
    it.parentRecordId = parentRecordId
    it.rssRhId = rssRhId
}

/** The hold just placed; its times come as epoch milliseconds in text. */
fun RequestHoldResponse.toHoldModel(): Bookmark = Bookmark().also {
    it.id = id
    it.recordId = recordId
    // Unlike the GetHoldResponse mapping, available is assigned as it comes, with no false
    // default.
    it.isAvailable = available
    it.startTime = startTime?.toLongOrNull() ?: 0L
    it.notifiedTime = notifiedTime?.toLongOrNull() ?: 0L
    it.availableUntilTime = availableUntilTime?.toLongOrNull() ?: 0L
    it.type = status
    it.issueDate = issueDate
    it.title = title
    it.author = author
    it.coverUrl = coverURL
    it.format = format
    it.specialFormat = specialFormat
    it.parentRecordId = parentRecordId
    it.rssRhId = rssRhId
}

/**
 * Absent values become empty text, 0 for the times, false for the flags and an empty list for the
 * formats.
 */
fun PostCheckoutLoanResponse.toBookDetail(): BookDetail = BookDetail(
    id = id.orEmpty(),
    recordId = recordId.orEmpty(),
    downloadUrl = downloadUrl.orEmpty(),
    startTime = startTime ?: 0L,
    endTime = endTime ?: 0L,
    renewable = renewable ?: false,
    returnable = returnable ?: false,
    formats = format ?: emptyList(),
    title = title.orEmpty(),
    author = author.orEmpty(),
    cover = cover.orEmpty()
)

/**
 * Gives the same result as toBookDetail.
 */
fun PostCheckoutLoanResponse.toDomain(): BookDetail = toBookDetail()

/**
 * Delegates to toCheckoutModel from the reader mapper package and returns its result.
 */
fun QuaneRelResourcesResponse.toAudiobookItem(): AudiobookItem = toCheckoutModel()

/**
 * The picture response carries no user id, so the caller passes it in, and a missing picture or
 * color becomes empty text.
 */
fun GetUserPictureResponse.toDomain(userId: String): RankingUpdate =
    RankingUpdate(user = userId, picture = pictureUrl.orEmpty(), color = color.orEmpty())

/**
 * The response's mediaId becomes recordId, and toDto writes it back into mediaId, so the id is the
 * same in both directions.
 */
fun BookmarkResponse.toDomain(): MediaBookmark = MediaBookmark(
    id = id,
    recordId = mediaId.orEmpty(),
    userId = userId,
    title = title,
    chapter = chapter,
    cueTime = cueTime,
    image = image
)

/**
 * image is sent along here, although toBookmarkEntity does not copy it into the local row.
 */
fun MediaBookmark.toDto(): BookmarkRequest = BookmarkRequest(
    id = id,
    mediaId = recordId,
    userId = userId,
    title = title,
    chapter = chapter,
    cueTime = cueTime,
    image = image
)

/** A loan; its formats are joined with "_" into the one format text the loan tests. */
fun LoansRecordsResponse.toLoanModel(): LoanRecord = LoanRecord(
    recordId = recordId.orEmpty(),
    title = title.orEmpty(),
    author = author.orEmpty(),
    cover = cover.orEmpty(),
    downloadUrl = downloadUrl.orEmpty(),
    startTime = startTime ?: 0L,
    endTime = endTime ?: 0L,
    renewable = renewable ?: false,
    renewed = renewed ?: false,
    returnable = returnable ?: false,
    format = formats?.joinToString("_").orEmpty(),
    specialFormat = specialFormat.orEmpty(),
    checkoutId = id,
    issueDate = issueDate.orEmpty(),
    originalImageUrl = originalImageUrl.orEmpty(),
    rssRhId = rssRhId.orEmpty()
)

fun RecordBookResponse.toRecordBook(): RecordBook = RecordBook(
    id = id.orEmpty(),
    coverImageUrl = coverImageUrl.orEmpty(),
    fileSize = fileSize.orEmpty(),
    language = language.orEmpty(),
    isbn = isbn.orEmpty(),
    formats = formats ?: emptyList()
)

/** The file information of a record: its format, size and streams. */
fun RecordInfoResponse.toRecordBookInfo(recordId: String): RecordBookInfo = RecordBookInfo(
    recordId = recordId,
    format = format,
    size = size,
    streams = streams?.map {
        // The stream's fields are passed by position, so their order must match the Stream
        // constructor, and a missing stream list yields an empty one.
        Stream(it.inputEncoding, it.streamId, it.dependsOn, it.size, it.pctOverTotal, it.mediaType, it.href)
    } ?: emptyList()
)

/** An active challenge as a catalogue banner: its name as the title and its target as the text. */
fun Challenge.toBanner(): Banner = Banner(
    id = id.toString(),
    hostId = 0,
    ordering = 0,
    title = name,
    content = target,
    url = null,
    image = null,
    align = null
)
