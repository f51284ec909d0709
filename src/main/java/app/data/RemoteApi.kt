/*
 * Declares the suspend calls the app makes for account and login, loans and notifications, catalog
 * search, followed authors and user lists, holds, history and challenges, onboarding answers,
 * badges, purchase suggestions, favorites, book clubs, bookmarks and annotations. Each call takes
 * plain ids, paging numbers or model objects and returns the models imported from app.loan,
 * app.model and the other packages. Paged calls take a page index and a page size. Several delete
 * and mark calls report their outcome only as a Boolean.
 */
package app.data

import app.challenge.model.Challenge
import app.challenge.model.ChallengeType
import app.challenge.model.ChallengeTimeUnit
import app.config.Banner
import app.config.Configuration
import app.favorites2.FavoriteInfo
import app.favorites2.FavoriteRecord
import app.groups.UserGroups
import app.loan.MediaBookmark
import app.loan.AnnotationId
import app.loan.AudiobookItem
import app.loan.LastMedia
import app.loan.ListeningTimeBody
import app.loan.LoanRecord
import app.loan.StatisticsEvent
import app.loan.RecordBook
import app.loan.RecordBookInfo
import app.loan.RecordMediaInfo
import app.model.Bookmark
import app.model.BookDetail
import app.model.MediaItem
import app.model.Patron
import app.model.PurchaseSuggestion
import app.model.RecordHistory
import app.onboarding4.OnboardingResponse
import app.rss.RssItem
import bookclub.BookClubCarousel
import app.catalog.CatalogItem
import community.GroupSummary
import device.Device
import follow.FollowedAuthor
import domain.Badge
import domain.GuestInvitation
import gamification.Ranking
import lists.ClientLibraryItem
import lists.PublicUserLists
import lists.UserListItem
import model.usage.ResourceUseStatistics
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.login.LoginOtk
import app.ranking.RankingUpdate
import app.search.SearchResult

/**
 * Every member suspends; the only nullable results are getQuaneRelDataInfo, addBookmark,
 * updateBookmarkRemote and deleteBookmark, so those four are the ones callers must null-check.
 */
interface RemoteApi {

    // ---------- Auth & Login ----------
    suspend fun login(username: String, password: String?, libraryId: String): LoginOtk
    /**
     * Returns the same LoginOtk type as the two login calls.
     */
    suspend fun deleteAccount(userId: String): LoginOtk
    suspend fun notifyValidateCode(userId: String)
    suspend fun resetPassword(username: String)
    suspend fun loginWithPin(username: String, password: String, libraryId: String?, localId: Int?): LoginOtk
    suspend fun isUserBlocked(userId: String): Boolean
    /**
     * The new password and its confirmation are passed as separate arguments; the call returns no
     * value to check.
     */
    suspend fun changePassword(userId: String, oldPassword: String, newPassword: String, confirmPassword: String)
    /**
     * The result type is RankingUpdate, not the String that getUserAvatarUrl returns.
     */
    suspend fun getUserPicture(userId: String): RankingUpdate
    suspend fun getPatronsInfo(userId: String): Patron

    // ---------- Loans ----------
    suspend fun getUnreadNotifications(): List<MediaItem>
    /**
     * Takes a page index and a page size, so a full list needs repeated calls until a short page
     * comes back.
     */
    suspend fun getNotificationsPage(page: Int, size: Int): List<MediaItem>
    suspend fun getLoanRecords(userId: String): List<LoanRecord>
    // country (the OAuth token the renewal is sent with) is optional and defaults to null
    suspend fun renewLoan(country: String? = null, userId: String, loanId: Int): LoanRecord
    /**
     * The Boolean result is the only outcome reported for the whole batch of ids.
     */
    suspend fun markNotificationsRead(notificationIds: List<String>): Boolean
    /**
     * Both arguments are Int here, although most other calls take userId as a String; results are
     * Float values keyed by String.
     */
    suspend fun getProgress(books: Int, userId: Int): HashMap<String, Float>
    /**
     * Returns Long values keyed by String for the given record ids, limited by the since value.
     */
    suspend fun getReadingTimes(recordIds: List<String>, since: Long): HashMap<String, Long>
    suspend fun getLibraries(query: String): List<ClientLibrary>

    // ---------- Catalog / Search ----------
    suspend fun getSearchByFilter(
        page: Int,
        maxResults: Int,
        sort: String,
        query: String,
        includeAvailability: Boolean,
        includeSummary: Boolean,
        userId: String
    ): SearchResult
    /**
     * Takes book ids but returns GroupSummary items.
     */
    suspend fun getBooksByIds(bookIds: List<String>): List<GroupSummary>
    /**
     * Both paging arguments are nullable, unlike the other paged calls.
     */
    suspend fun getHolds(page: Int?, size: Int?): List<Bookmark>

    // ---------- Carousels & Challenges ----------
    suspend fun getLastReading(userId: String, libraryId: String, recordIdsList: List<String>): List<LastMedia>
    /**
     * Returns Ranking values keyed by String for one id.
     */
    suspend fun getRanking(id: String): HashMap<String, Ranking>
    suspend fun unfollowAllAuthors(userId: String): List<FollowedAuthor>
    /**
     * recordIds is a single String here, while getLastReading and getPublicUserLists take a
     * List<String>.
     */
    suspend fun getRecordMediaInfo(userId: String, format: String, recordIds: String): List<RecordMediaInfo>
    suspend fun getCoverUrl(id: String): String
    suspend fun getUserAvatarUrl(accountId: String): String
    /**
     * The token argument is nullable.
     */
    suspend fun getCarrousel(patronId: String, token: String?): List<CatalogItem>

    // ---------- Follow & Lists ----------
    suspend fun getFollowedAuthors(recordId: String): List<FollowedAuthor>
    suspend fun unfollowAuthors(userId: String, recordIds: List<String>): List<FollowedAuthor>
    suspend fun getList(recordId: Int): ClientLibraryItem
    suspend fun addRecordToList(id: String, shelfId: Int, recordId: String): UserListItem
    /**
     * The record id is an Int here but a String in addRecordToList, so a caller must convert
     * between the two.
     */
    suspend fun deleteRecordFromList(id: String, shelfId: Int, recordId: Int): UserListItem
    suspend fun deleteUserList(id: String, shelfId: Int): ClientLibraryItem
    suspend fun postFollowUserList(id: String, recordId: Int): ClientLibraryItem
    suspend fun forwardInvitation(recordId: Int): Boolean
    suspend fun unfollowUserList(userId: String, listId: Int): ClientLibraryItem
    /**
     * Takes status and license as Int and an enabled flag, and returns the created list as
     * ClientLibraryItem.
     */
    suspend fun createUserList(userId: String, status: Int, listName: String, listDescription: String, license: Int, enabled: Boolean): ClientLibraryItem
    suspend fun updateDeviceRegistration(device: Device): Device
    suspend fun getDevices(userId: String, libraryId: String): List<Device>
    suspend fun createList(id: String, shelfName: String, badge: String, enabled: Boolean): ClientLibraryItem
    suspend fun getUserLists(id: String, page: Int, size: Int): List<ClientLibraryItem>
    /**
     * Uses the same id, page and size arguments as getUserLists.
     */
    suspend fun getOwnedLists(id: String, page: Int, size: Int): List<ClientLibraryItem>
    suspend fun getPublicUserLists(page: Int, size: Int, recordIds: List<String>): PublicUserLists
    suspend fun setNotifications(request: Boolean)
    suspend fun setSearchPrivacy(enabled: Boolean)
    suspend fun updateTermsAccepted(enabled: Boolean, id: String)
    suspend fun getAnnotationsFromBookId(userId: String, recordId: String, libraryId: String): List<AnnotationId>

    // ---------- Onboarding ----------
    suspend fun addHistoryEntry(id: String, recordId: String?, type: ChallengeType, duration: Long, recordType: Int, reason: ChallengeTimeUnit): Challenge
    suspend fun getPurchaseInfo(id: String, recordId: String?, libraryId: String): BookDetail
    suspend fun getEditionInfo(id: String, recordId: String, libraryId: String?, format: String): BookDetail
    /**
     * Like markNotificationsRead, it reports the result for the whole batch of ids as a single
     * Boolean.
     */
    suspend fun deleteNotifications(notificationIds: List<String>): Boolean
    suspend fun getChallengeBanners(): List<Banner>
    suspend fun getChallenges(id: String): List<Challenge>
    /**
     * sort is nullable, while page and size are required.
     */
    suspend fun getHistoryPage(id: String, sort: String?, page: Int, size: Int): List<Challenge>
    suspend fun getUserHistoryList(page: Int, size: Int): List<RecordHistory>
    suspend fun getRecordBook(recordId: String): RecordBook
    /**
     * Sends one event for one user and record and returns a Boolean.
     */
    suspend fun sendStatisticsEvent(stats: StatisticsEvent, userId: String, recordId: String): Boolean
    suspend fun getQuaneRelDataInfo(recordId: String): AudiobookItem?
    suspend fun cancelHold(holdId: String): Bookmark
    /**
     * issueDate is nullable; from is a required String.
     */
    suspend fun requestHold(recordId: String, issueDate: String?, from: String): Bookmark
    /**
     * getBookSummary, getBookDetail, getBookInfo and getEditionDetail each take one String and
     * return ResourceUseStatistics.
     */
    suspend fun getBookSummary(recordId: String): ResourceUseStatistics
    suspend fun getBookDetail(recordId: String): ResourceUseStatistics
    suspend fun getBookInfo(itemId: String): ResourceUseStatistics
    suspend fun getEditionDetail(recordId: String): ResourceUseStatistics
    suspend fun getLastListening(id: String, libraryId: String): LastMedia
    /**
     * Takes a ListeningTimeBody and answers with a Boolean.
     */
    suspend fun checkEligibility(request: ListeningTimeBody): Boolean
    /**
     * updateLoan sends the listening position (NubePlayer), updateLoanRemote the last reading.
     */
    suspend fun updateLoan(request: LastMedia)
    suspend fun updateLoanRemote(request: LastMedia)

    // ---------- Magazines ----------
    suspend fun getRssItems(category: String, page: Int, size: Int): List<RssItem>

    // ---------- Book Club / Gamification ----------
    suspend fun getRecordInfo(recordId: String, issueDate: String?): RecordBookInfo
    /**
     * Identifies the loan by its Int checkout id together with the patron id.
     */
    suspend fun returnLoan(checkoutId: Int, patronId: String): BookDetail
    /**
     * Sends the list of responses and gets a list of OnboardingResponse back.
     */
    suspend fun saveOnboardingResponses(id: String, recordId: List<OnboardingResponse>): List<OnboardingResponse>
    suspend fun getOnboardingResponses(id: String): List<OnboardingResponse>
    suspend fun getScoreDetail(id: String, userId: String): List<GuestInvitation>
    suspend fun getBadges(id: String): List<Badge>
    /**
     * The ageRange argument is an Int here but a String in unsubscribe.
     */
    suspend fun deleteChallenge(id: String, ageRange: Int): Boolean
    suspend fun unsubscribe(ageRange: String)
    suspend fun getPurchaseSuggestions(id: String): List<PurchaseSuggestion>
    /**
     * Takes a String and an Int id and returns the suggestion as a PurchaseSuggestion.
     */
    suspend fun deletePurchaseSuggestion(data: String,id: Int): PurchaseSuggestion
    suspend fun getUserGroups(id: String): UserGroups
    suspend fun getInvitations(): List<GroupSummary>

    // ---------- BookClub ----------
    suspend fun getConfiguration(recordId: String, page: String): Configuration
    suspend fun getBookClubUrl(id: String): String
    /**
     * Overloads the single-argument getBookClubUrl with an extra libraryId.
     */
    suspend fun getBookClubUrl(id: String, libraryId: String): String
    /**
     * Takes a record id with page and size, and returns a single FavoriteInfo instead of a list.
     */
    suspend fun getFavorites(recordId: String, page: Int, size: Int): FavoriteInfo
    suspend fun getBookClubCarousel(recordId: String): List<BookClubCarousel>
    /**
     * The result is nullable, so a caller cannot assume it gets the bookmark back.
     */
    suspend fun addBookmark(bookmark: MediaBookmark): MediaBookmark?
    suspend fun updateBookmarkRemote(bookmark: MediaBookmark): MediaBookmark?

    suspend fun deleteAllFavorites(recordId: String): List<FavoriteRecord>
    /**
     * Returns the remaining FavoriteRecord list, the same type as deleteAllFavorites.
     */
    suspend fun deleteFavoriteRecord(userId: String, recordId: String): List<FavoriteRecord>

    /**
     * The Boolean result is the only sign of the outcome; sendAnnotation returns nothing.
     */
    suspend fun addAnnotation(ann: AnnotationId, userId: String, recordId: String): Boolean
    suspend fun sendAnnotation(annotation: AnnotationId)
    suspend fun sendRecoverPassword(recordId: String)
    /**
     * Takes the whole MediaBookmark rather than an id and returns a nullable MediaBookmark.
     */
    suspend fun deleteBookmark(annotationModel: MediaBookmark): MediaBookmark?

}
