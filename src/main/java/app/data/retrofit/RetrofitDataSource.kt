/*
 * Implements RemoteApi by passing each call to a service taken from the ApiServiceFactory and
 * turning the service's response objects into app models with mapper extension functions. Nearly
 * every method asks the factory for its service at call time, so the class keeps nothing between
 * calls apart from its two constructor dependencies. SessionPreferences is read for the current
 * user id and the stored refresh token, which pick the endpoint overload in the checkout and hold
 * calls. It is also written to in three places: the new refresh token in isUserBlocked, the raw
 * carousel JSON in getCarrousel and the configuration response in getConfiguration. Request bodies
 * are built as Gson objects, Gson arrays or string maps just before each call.
 */
package app.data.retrofit

import app.config.Banner
import android.net.Uri
import app.auth.ApiServiceFactory
import domain.Badge
import domain.GuestInvitation
import app.catalog.CatalogItem
import app.challenge.model.Challenge
import app.converters.toAnnotationRequest
import app.converters.toDevice
import app.converters.toListeningRequest
import app.converters.toRefreshToken
import app.data.RemoteApi
import app.favorites2.FavoriteInfo
import app.favorites2.FavoriteRecord
import app.groups.UserGroups
import app.guest.GuestEmails
import app.loan.MediaBookmark
import app.loan.AnnotationId
import app.loan.AudiobookItem
import app.loan.StatisticsEvent
import app.loan.LastMedia
import app.loan.ListeningTimeBody
import app.loan.LoanRecord
import app.loan.RecordBook
import app.loan.RecordMediaInfo
import app.mapper.toCountList
import app.mapper.toRecord
import app.mapper2.toRequest
import app.mapper3.toClientLibrary
import app.mapper3.toLoginOtk
import app.mappers.toBookRecord
import app.mappers.toReadingSession
import app.mappers.toReadingSessionAlt
import app.model.BookDetail
import app.model.Bookmark
import app.model.MediaItem
import app.model.Patron
import app.model.PurchaseSuggestion
import app.model.RecordHistory
import app.onboarding4.OnboardingResponse
import gamification.Ranking as RankingItem
import app.mapper.toGroup
import app.rss.RssItem
import app.search.SearchResult
import app.session.SessionPreferences
import util.AppUtils
import app.challenge.model.Challenge as ChallengeModel
import app.challenge.model.ChallengeType as PlanType
import app.challenge.model.ChallengeTimeUnit as TerminationTypeModel
import mapper.toBanner
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import community.GroupSummary
import app.mapper3.toDocument
import app.config.Configuration as DocumentModel
import data.mapping.toEntity
import data.requests.QuaneRelSessionRequest
import device.Device
import follow.FollowedAuthor
import java.util.HashMap
import lists.ClientLibraryItem
import mapper.toLoanModel
import mapper.toOnboardingEntity
import mapper.toOnboardingModel
import mapper.toFollowedAuthor
import mapper.toUserList
import mapper.toClientLibrary
import mapper.toHoldModel
import mapper.toDomain
import mapper.toDto
import mapper.toRecordBook
import mapper.toDevice
import mapper.toDeviceRegistration
import mapper.toExternalStatisticsRequest
import mapper.toNotificationModel
import mapper.toBookDetail
import mapper.toRecordBookInfo
import mapper.toUserListTask
import mapper.toAudiobookItem
import data.mapping.toEntity
import app.model.Bookmark as HoldModel
import app.model.BookDetail as RecordModel
import app.model.MediaItem as SmartListModel
import model.usage.ResourceType
import model.usage.ResourceUseStatistics
import mapper.toDomain
import notification.mapper.toDomain
import app.model.plan.ChallengeRequest
import app.mappers.toBookRecord
import app.mappers.toBookSummary
import app.ranking.RankingUpdate as UserModel
import lists.PublicUserLists
import lists.UserListItem
import lists.UserListItem as UserListTasks
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.login.LoginOtk
import velvitro.reader.mapper.toBookmarkModel
import mapper.toLoanModel
import mapper.toFollowedAuthor
import velvitro.reader.mapper.toUserList
import velvitro.reader.mapper.toPublicUserLists
import velvitro.reader.mapper.toChallengeTask
import velvitro.reader.mapper.toPurchaseSuggestion
import velvitro.reader.mapper.toRecordMediaInfo
import velvitro.reader.mapper.toAnnotationModel
import velvitro.reader.mapper.toFavoriteInfo
import velvitro.reader.mapper.toFavoriteRecord
import velvitro.reader.mapper.toLibraryRecords
import velvitro.reader.mapper.toProgressModel
import velvitro.reader.mapper.toRssItem
import mapper.toBookDetail
import velvitro.reader.mapper.toPatron
import velvitro.reader.mapper.toSearchResult
import velvitro.reader.mapper.toUserGroups
import velvitro.reader.mapper.toListeningModel
import velvitro.reader.utils.network.exceptions.ResponseException
import velvitro.reader_kotlin.ui.commons.models.SendInvitationException

/**
 * Both dependencies are injected; retrofitDb only hands out services, and handlePreferences is the
 * session store shared with the rest of the app, so the writes made here are visible to its other
 * readers.
 */
class RetrofitDataSource(private val retrofitDb: ApiServiceFactory,
                         private val handlePreferences: SessionPreferences) : RemoteApi {

    /**
     * Selects a list of online libraries
     * @param country
     * @return List of [ClientLibrary]
     */
    override suspend fun getLibraries(country: String): List<ClientLibrary> =
            retrofitDb.getClientRetrofitService().getClientLibrariesFilter(country).map {
                // Each element of the filtered response is converted on its own, and the list
                // keeps the server's order.
                it.toClientLibrary()
            }


    /**
     * Builds a map from book id to consumption time. The ids go up as a JSON array together with
     * the stored user id and the timestamp. If two entries share a bookId, the later one wins:
     * [(a,10),(a,20)] gives {a=20}. An empty response gives an empty map.
     */
    override suspend fun getReadingTimes(bookIds: List<String>, timestamp: Long): HashMap<String, Long> {
        val hashMap: HashMap<String, Long> = hashMapOf()
        retrofitDb.getHistoryService().getConsumptionTime(handlePreferences.getUserId(),
                timestamp,
                Gson().toJsonTree(bookIds) as JsonArray).forEach {
            hashMap[it.bookId] = it.time
        }
        return hashMap
    }

    /**
     * Uses the video statistics endpoint and tags the result as ResourceType.VIDEO; getBookDetail
     * and getBookInfo follow the same pattern for audio and SCORM.
     */
    override suspend fun getEditionDetail(bookId: String): ResourceUseStatistics =
            retrofitDb.getStatisticsService().getStatisticsVideo(bookId).toBookRecord(ResourceType.VIDEO)

    /**
     * Login for the external OTK server
     * @param type
     * @param profileUri Its query parameters are the extra values sent to OTK
     * @param barcode
     * @return [LoginOtk]
     */
    override suspend fun login(type: String, profileUri: String?, barcode: String): LoginOtk {
        // The labels object becomes the request body, sent alongside the login type and barcode.
        val labels = JsonObject()
        // OAuth2 logins send the stored refresh token; other logins send the profile's query parameters
        if (type == "OAUTH2") {
            // If no refresh token is stored, the safe call yields null, and Gson's addProperty
            // records it as a JSON null under "refresh".
            labels.addProperty("refresh", (handlePreferences.getRefreshToken())?.refreshToken)
        } else {
            // Every key/value pair that AppUtils.getQueryParameters returns for the parsed URI is
            // added as a string property, so a URI with ?a=1&b=2 yields {"a":"1","b":"2"}.
            for ((key, value) in AppUtils.getQueryParameters(Uri.parse(profileUri)))
                labels.addProperty(key, value)
        }
        return retrofitDb.getRetrofitService().postExternalLogin(type, barcode, labels).toLoginOtk()
    }

    /**
     * Asks for a fresh external token with the fixed client label "app" and an empty body. It
     * returns true only when the mapped token has a non-empty refreshToken, and that token is
     * saved to preferences first. An empty token leaves the stored one unchanged and returns
     * false.
     */
    override suspend fun isUserBlocked(accessToken: String): Boolean {
        val api = retrofitDb.getRetrofitService().postRefreshExternalToken("app", accessToken, JsonObject())
        val token = api.toRefreshToken()
        return if (token.refreshToken.isNotEmpty()) {
            handlePreferences.setRefreshToken(token)
            true
        } else
            false
    }

    /**
     * The branches are checked in order, so a non-null orgProfileId wins even when orgId is also
     * set (orgProfileId=3, orgId="lib" uses loginOtkWithUserType). Without a profile, a null or
     * empty orgId falls back to the plain user/pin login.
     */
    override suspend fun loginWithPin(user: String, pin: String, orgId: String?, orgProfileId: Int?): LoginOtk =
            when {
                orgProfileId != null -> retrofitDb.getRetrofitService().loginOtkWithUserType(user, pin, orgProfileId).toLoginOtk()
                orgId.isNullOrEmpty() -> retrofitDb.getRetrofitService().loginOtk(user, pin).toLoginOtk()
                else -> retrofitDb.getRetrofitService().loginOtkWithLibrary(user, pin, orgId).toLoginOtk()
            }

    /**
     * Gets the devices registered for the given [userId] and [clientCode]
     * @return List of [Device]
     */
    override suspend fun getDevices(clientCode: String, userId: String): List<Device> =
            retrofitDb.getDeactivateService().getRegistrationDevice(userId, clientCode).map { it.toDevice() }

    /**
     * Sends the listening position to the player service, keyed by both recordId and the loan's
     * own id. updateLoanRemote sends progress to the partner library service instead.
     */
    override suspend fun updateLoan(loan: LastMedia) {
        retrofitDb.getNubePlayerService().putLastMedia(loan.recordId, loan.id, loan.toListeningRequest())
    }

    override suspend fun setNotifications(status: Boolean) {
        // autoAcceptHolds is sent as the string "true" or "false", whereas setSearchPrivacy sends
        // its flag as a JSON boolean.
        retrofitDb.getPatronsService().postPatronsAutoAcceptHold(handlePreferences.getUserId(), JsonObject().apply {
            addProperty("autoAcceptHolds", status.toString())
        })
    }



    /**
     * Returns the HTTP success flag instead of a body, so an error status becomes false rather
     * than an exception.
     */
    override suspend fun addAnnotation(authorization: AnnotationId, member: String, grade: String) =
            retrofitDb.getPartnerLibraryService().postAnnotation(authorization.toAnnotationRequest(member, grade)).isSuccessful

    /**
     * Sends one invitation per email and accepts the result only when every address succeeded. A
     * missing invitationsOk list or a count that differs from emails.size throws
     * SendInvitationException, which carries the server's errors and whatever invitations did
     * succeed: with 3 emails and 2 accepted, the exception holds those 2. With an empty email list
     * and an empty ok list, 0 equals 0 and an empty list is returned.
     */
    override suspend fun getBooksByIds(emails: List<String>): List<GroupSummary> {
        val response = retrofitDb.getRetrofitService().sendInvitation(GuestEmails(emails))
        if (response.invitationsOk == null || response.invitationsOk?.size != emails.size) {
            val exception = SendInvitationException()
            exception.errors = response.invitationsError ?: emptyList()
            exception.invitations = response.invitationsOk?.map { it.toDomain() } ?: emptyList()
            throw  exception
        }
        return response.invitationsOk?.map { it.toDomain() } ?: emptyList()
    }

    // Remote data source that calls the Retrofit services and maps their responses to models.
    override suspend fun getUnreadNotifications(): List<MediaItem> {
        // Unread notifications are always fetched for the stored user id, not for a
        // caller-supplied one.
        val response = retrofitDb.getNotificationsService().getNotificationUnreadList(handlePreferences.getUserId())
        return response.map { it.toNotificationModel() }
    }

    override suspend fun unfollowUserList(userId: String, listId: Int): ClientLibraryItem {
        // The unfollow response wraps the list in its userList field, and only that field is
        // mapped.
        val response = retrofitDb.getFollowService().postUnFollowUserList(userId, listId)
        return response.userList.toUserList()
    }

    /**
     * Any non-successful response becomes a ResponseException built from the error body text; on
     * success nothing is returned.
     */
    override suspend fun sendRecoverPassword(recordId: String) {
        val response = retrofitDb.getRetrofitService().sendRecoverPass(recordId)
        if (!response.isSuccessful) {
            throw ResponseException(response.errorBody()?.string(), response.errorBody()?.string())
        }
    }

    override suspend fun unfollowAuthors(
        userId: String,
        recordIds: List<String>
    ): List<FollowedAuthor> {
        // The author record ids are posted together, and the returned list is whatever authors the
        // response contains.
        val response = retrofitDb.getFollowService().postUnFollowAuthor(userId, recordIds)
        return response.map { it.toFollowedAuthor() }
    }

    override suspend fun saveOnboardingResponses(
        userId: String,
        responses: List<OnboardingResponse>
    ): List<OnboardingResponse> {
        // Each answer is converted to its entity before posting, and the method returns the
        // server's saved answers, not the input list.
        val response =
            retrofitDb.getOnboardingService().postResponse(userId, responses.map { it.toOnboardingEntity() })
        return response.map { it.toOnboardingModel() }
    }

    override suspend fun getOnboardingResponses(userId: String): List<OnboardingResponse> {
        val response = retrofitDb.getOnboardingService().getResponse(userId)
        return response.map { it.toOnboardingModel() }
    }

    /**
     * Shares the patron-info endpoint with updateTermsAccepted, unsubscribe and changePassword;
     * each of those sends a body with only the fields it changes.
     */
    override suspend fun setSearchPrivacy(enabled: Boolean) {
        val customLabels = JsonObject()
        customLabels.addProperty("showRecommendations", enabled)
        retrofitDb.getPatronsService().postPatronsInfo(handlePreferences.getUserId(), customLabels)
    }

    /**
     * offset and limit are passed through as they are, even when null. Each element is
     * force-unwrapped, so a null entry in the response throws NullPointerException.
     */
    override suspend fun getHolds(offset: Int?, limit: Int?): List<Bookmark> {
        val response = retrofitDb.getHoldService().getHolds(handlePreferences.getUserId(), offset, limit)
        return response.map { it!!.toHoldModel() }
    }

    /**
     * Uses the ebook statistics endpoint, and its own toBookSummary mapper replaces the
     * toBookRecord(type) used by the video, audio and SCORM variants.
     */
    override suspend fun getBookSummary(recordId: String): ResourceUseStatistics {
        val response = retrofitDb.getStatisticsService().getStatisticsEbook(recordId)
        return response.toBookSummary()
    }

    /**
     * Updates the registration by the device's deviceId and returns the device as mapped from the
     * server's reply.
     */
    override suspend fun updateDeviceRegistration(device: Device): Device {
        val response = retrofitDb.getDeactivateService().putRegistrationDevice(device.deviceId, device.toDeviceRegistration())
        return response.toDevice()
    }

    /**
     * SCORM statistics, tagged ResourceType.SCORM for the shared record mapper.
     */
    override suspend fun getBookInfo(recordId: String): ResourceUseStatistics {
        val response = retrofitDb.getStatisticsService().getStatisticsScorm(recordId)
        return response.toBookRecord(ResourceType.SCORM)
    }

    /**
     * Builds the checkout query map. status is sent under the key "issueDate", and only when it is
     * non-empty; patronId and from are sent every time. For example, status=null with from="home"
     * gives {patronId=<user id>, from=home}.
     */
    override suspend fun getPurchaseInfo(
        recordId: String,
        status: String?,
        from: String
    ): BookDetail {
        val params = HashMap<String, String>()
        val refreshToken = handlePreferences.getRefreshToken()
        if (!status.isNullOrEmpty()) {
            params["issueDate"] = status
        }
        params["patronId"] = handlePreferences.getUserId()
        params["from"] = from
        // With a stored token the checkout is sent with its access token
        return if (refreshToken != null) {
            retrofitDb.getRetrofitService().postCheckoutLoan(
                refreshToken.accessToken,
                recordId, params
            ).toBookDetail()
        } else {
            retrofitDb.getRetrofitService().postCheckoutLoan(recordId, params).toBookDetail()
        }
    }

    /**
     * The service result may be null, in which case null is returned without mapping.
     */
    override suspend fun getQuaneRelDataInfo(recordId: String): AudiobookItem? {
        val response = retrofitDb.getQuaneRelService().getQuaneRelResources(recordId)
        return response?.toAudiobookItem()
    }

    // Remote data source that forwards calls to the Retrofit services and maps their responses.

    override suspend fun deleteBookmark(
        annotationModel: MediaBookmark
    ): MediaBookmark? {
        // A bookmark without an id cannot be addressed on the server, so the method returns null
        // and makes no request.
        val bookmarkId = annotationModel.id
        if (bookmarkId.isNullOrEmpty()) return null
        return retrofitDb.getNubePlayerService().deleteBookmark(
            bookmarkId,
            annotationModel.recordId
        )
            .toBookmarkModel()
    }

    override suspend fun getPublicUserLists(
        page: Int,
        offset: Int,
        createListDto: List<String>
    ): PublicUserLists {
        // The string list is serialized into a JSON array for the request.
        return retrofitDb.getUserListService().getPublicList(
            page, offset, Gson().toJsonTree(createListDto) as JsonArray
        ).toPublicUserLists()
    }

    override suspend fun renewLoan(
        patronId: String?,
        checkoutId: String,
        ca: Int
    ): LoanRecord {
        // A null or empty patronId selects the two-argument renew call; otherwise the patron id is
        // sent as well.
        return if (patronId.isNullOrEmpty()) retrofitDb.getRetrofitService().postCheckOutRenew(
            checkoutId,
            ca
        ).toLoanModel()
        else retrofitDb.getRetrofitService().postCheckOutRenew(patronId, checkoutId, ca).toLoanModel()
    }

    override suspend fun deleteNotifications(notificationIds: List<String>): Boolean {
        // The notification ids go up as a JSON array scoped to the stored user id, and the
        // service's Boolean result is returned as it is.
        return retrofitDb.getNotificationsService()
            .deleteNotifications(
                handlePreferences.getUserId(),
                Gson().toJsonTree(notificationIds) as JsonArray
            )
    }

    override suspend fun getBookDetail(first: String): ResourceUseStatistics {
        // Audio statistics for the id given as first, tagged ResourceType.AUDIO.
        return retrofitDb.getStatisticsService().getStatisticsAudio(first).toBookRecord(
            ResourceType.AUDIO
        )
    }

    override suspend fun deleteFavoriteRecord(userId: String, recordId: String): List<FavoriteRecord> {
        // Returns the favorites list from the delete response, each item mapped with
        // toFavoriteRecord.
        val resume = retrofitDb.getRetrofitService().deleteFavoriteRecord(userId, recordId)
        return resume.map { it.toFavoriteRecord() }
    }

    override suspend fun getEditionInfo(
        first: String,
        second: String,
        third: String?,
        fourth: String
    ): BookDetail {
        // The map is filled inside apply. When a refresh token is stored, the let block fills
        // issueDate (only if third is non-empty), patronId and from, then returns from the whole
        // method. That is a non-local return, allowed because let is inline, and it passes the map
        // under construction as this together with the access token. Otherwise the same keys are
        // filled below and the tokenless RSS checkout is used.
        val hashMap = hashMapOf<String, String>().apply {
            handlePreferences.getRefreshToken()?.let {
                if (!third.isNullOrEmpty()) {
                    put("issueDate", third)
                }
                put("patronId", handlePreferences.getUserId())
                put("from", fourth)
                // first and second are passed positionally as the two record arguments of the RSS
                // checkout, in the same order as the tokenless call further down.
                return retrofitDb.getRetrofitService().postCheckoutLoanRss(
                    it.accessToken,
                    first,
                    second,
                    this
                ).toBookDetail()
            }
            // Reached only when no refresh token is stored.
            if (!third.isNullOrEmpty()) put("issueDate", third)
            put("patronId", handlePreferences.getUserId())
            put("from", fourth)
        }

        return retrofitDb.getRetrofitService().postCheckoutLoanRss(
            first,
            second,
            hashMap
        ).toBookDetail()
    }

    override suspend fun deleteAllFavorites(deleteAllFavoritesGet: String): List<FavoriteRecord> {
        // The argument is passed straight to the service, and the list in the response is mapped.
        val deleteAllFavorites = retrofitDb.getRetrofitService().deleteAllFavorites(deleteAllFavoritesGet)
        return deleteAllFavorites.map { it.toFavoriteRecord() }
    }

    /**
     * Returns true on success and throws otherwise, so false is never returned. A missing error
     * body produces a ResponseException with empty strings.
     */
    override suspend fun deleteChallenge(first: String, second: Int): Boolean {
        val response = retrofitDb.getChallengesService().deleteChallenge(first, second)
        return if (response.isSuccessful) true
        else throw ResponseException(response.errorBody()?.toString() ?: "", response.errorBody()?.toString() ?: "")
    }

    override suspend fun deletePurchaseSuggestion(
        first: String,
        second: Int
    ): PurchaseSuggestion {
        // first and second are forwarded in order, and the suggestion returned by the server is
        // mapped.
        return retrofitDb.getRetrofitService().deletePurchaseSuggestion(first, second).toPurchaseSuggestion()
    }

    override suspend fun deleteRecordFromList(
        first: String, second: Int, third: Int
    ): UserListItem {
        // The service response is mapped with toChallengeTask into a UserListItem.
        return retrofitDb.getUserListService().deleteRecordFromList(first, second, third)
            .toChallengeTask()
    }

    override suspend fun deleteUserList(first: String, second: Int): ClientLibraryItem {
        // The list returned by the delete call is mapped with toUserList.
        return retrofitDb.getUserListService().deleteUserList(
            first, second
        ).toUserList()
    }

    override suspend fun getCoverUrl(id: String): String {
        // Requests the item's HTML files with the fixed flags "HTML", "no" and "yes", then returns
        // the response's "redirect" member as a string.
        val response = retrofitDb.getRetrofitService().getHTMLFiles(id, "HTML", "no", "yes")
        return response["redirect"].asString
    }

    // Remote data source that talks to the server through the Retrofit services.

    override suspend fun updateTermsAccepted(termsAccepted: Boolean, patronId: String) {
        // The body holds only termsAccepted, so the patron's other fields are left out of the
        // request.
        val body = JsonObject()
        body.addProperty("termsAccepted", termsAccepted)
        retrofitDb.getPatronsService().postPatronsInfo(patronId, body)
    }

    override suspend fun sendStatisticsEvent(
        statisticsEvent: StatisticsEvent,
        patronId: String,
        libraryId: String
    ): Boolean {
        // Audio and video events go to the media endpoint with the type as a path string. isAudio
        // is tested first, so an event flagged as both is sent as "audio". All other events use
        // the reader endpoint with the alternate session mapping. Only the HTTP success flag is
        // returned.
        return if (statisticsEvent.isAudio || statisticsEvent.isVideo) {
            retrofitDb.getStatisticsService().postStatsMedia(
                if (statisticsEvent.isAudio) "audio" else "video",
                statisticsEvent.toReadingSession(patronId, libraryId)
            ).isSuccessful
        } else retrofitDb.getStatisticsService().postStatsReader(
            statisticsEvent.toReadingSessionAlt(patronId, libraryId)
        ).isSuccessful
    }

    /**
     * An invitationId of zero or below is treated as failure.
     */
    override suspend fun forwardInvitation(rhId: Int): Boolean =
        retrofitDb.getRetrofitService().forwardInvitation(rhId).invitationId > 0

    override suspend fun getRssItems(rhId: String, page: Int, pageSize: Int): List<RssItem> {
        // Items with an empty rhId are dropped, and each remaining item is mapped with the
        // caller's rhId rather than its own.
        return retrofitDb.getRetrofitService().getRssItems(rhId, page, pageSize).items
            .filter { it.rhId.isNotEmpty() }
            .map {
                it.toRssItem(rhId)
            }
    }

    override suspend fun getScoreDetail(rhId: String, scoreId: String): List<GuestInvitation> {
        // The score detail response is turned into a list of GuestInvitation by toCountList.
        return (
            retrofitDb.getRetrofitService().getScoreDetail(rhId, scoreId)
        ).toCountList()
    }

    override suspend fun getAnnotationsFromBookId(libraryId: String, patronId: String, annotationId: String): List<AnnotationId> {
        // The three ids are forwarded in order, and each returned annotation is mapped.
        return retrofitDb.getPartnerLibraryService().getAnnotationsFromBookId(libraryId, patronId, annotationId)
            .map {
                it.toAnnotationModel()
            }
    }

    /**
     * Each badge in the response is mapped with toRecord.
     */
    override suspend fun getBadges(rhId: String): List<Badge> =
        retrofitDb.getRetrofitService().getBadges(rhId).map { it.toRecord() }

    /**
     * A missing body gives an empty string rather than null.
     */
    override suspend fun getBookClubUrl(libraryId: String, bookId: String): String =
        retrofitDb.getBookClubService()
            .getBookClubUrl(libraryId, bookId).body()?.string().orEmpty()

    override suspend fun getCarrousel(rhId: String, scoreId: String?): List<CatalogItem> {
        // The raw response is serialized with Gson and stored under "CatalogResponse" before
        // mapping, so the stored copy keeps the server's shape. The return happens inside the
        // final also, which hands back the mapped list.
        retrofitDb.getRetrofitService().getCarrousel(rhId, scoreId).also {
            handlePreferences.apply {
                setStringValue("CatalogResponse", Gson().toJson(it))
            }
        }.map {
            it.toRequest()
        }.also {
            return it
        }
    }

    /**
     * Paging arguments go straight to the service, and the whole page is mapped with
     * toFavoriteInfo.
     */
    override suspend fun getFavorites(rhId: String, page: Int, pageSize: Int): FavoriteInfo =
        retrofitDb.getRetrofitService().getFavorites(rhId, page, pageSize).toFavoriteInfo()

    override suspend fun getFollowedAuthors(patronId: String): List<FollowedAuthor> =
        retrofitDb.getFollowService().getFollowedAuthors(patronId).map { it.toFollowedAuthor() }

    /**
     * Pending invitations are fetched without a user argument and mapped one by one.
     */
    override suspend fun getInvitations(): List<GroupSummary> =
        retrofitDb.getRetrofitService().getInvitations().map { it.toDomain() }

    // Remote data source: calls the Retrofit services for listening and reading progress,
    // patrons, rankings, search, user groups, history and user lists, and maps each
    // response to the app model.

    override suspend fun getLastListening(
        credentialsHash: String,
        recordId: String
    ): LastMedia {
        // The service takes recordId before credentialsHash, which is the reverse of this method's
        // parameters.
        return toListeningModel(
            retrofitDb.getNubePlayerService().getLastListening(
                recordId, credentialsHash
            )
        )
    }

    /**
     * Null entries in the response are dropped before each is converted to a LastMedia.
     */
    override suspend fun getLastReading(
        credentialsHash: String,
        userId: String,
        recordIds: List<String>
    ): List<LastMedia> = retrofitDb.getPartnerLibraryService().getLastReading(
        credentialsHash,
        userId,
        recordIds
    ).filterNotNull().map { lastReading -> toProgressModel(lastReading) }

    /**
     * A single list page is mapped with the same toUserList used for each element of
     * getUserLists.
     */
    override suspend fun getList(page: Int): ClientLibraryItem {
        return toUserList(retrofitDb.getUserListService().getList(page))
    }

    override suspend fun getPatronsInfo(logToken: String): Patron {
        // logToken is the only argument the patron-info lookup needs.
        return retrofitDb.getPatronsService().getPatronsInfo(logToken).toPatron()
    }

    /**
     * Builds a map from record id to progress. map is used only for its side effect of putting
     * each entry, so a repeated recordId keeps its last progress value. Null progress values are
     * stored as they come, and the map is returned under the non-null type through an unchecked
     * cast.
     */
    override suspend fun getProgress(page: Int, size: Int): HashMap<String, Float> {
        val hashMap = HashMap<String, Float?>()
        retrofitDb.getHistoryService().getProgress(page, size)
            .map { historyRecord -> hashMap.put(historyRecord.recordId, historyRecord.progress) }
        @Suppress("UNCHECKED_CAST") return hashMap as HashMap<String, Float>
    }

    /**
     * Each purchase suggestion is converted with the non-extension mapper.
     */
    override suspend fun getPurchaseSuggestions(clientCode: String): List<PurchaseSuggestion> =
        retrofitDb.getRetrofitService().getPurchaseSuggestions(clientCode)
            .map { purchaseSuggestionResponse -> toPurchaseSuggestion(purchaseSuggestionResponse) }

    override suspend fun getRanking(clientCode: String): HashMap<String, RankingItem> {
        // Returns the four fixed keys platformAllTime, platformMonth, centerAllTime and
        // centerMonth. A section missing from the response leaves a null value under its key. Each
        // present section is resolved against the response's shared usersMap.
        return retrofitDb.getRetrofitService().getRanking(clientCode).let { ranking ->
            hashMapOf(
                "platformAllTime" to ranking.platformAllTime?.let { it.toGroup(ranking.usersMap) },
                "platformMonth" to ranking.platformMonth?.let { it.toGroup(ranking.usersMap) },
                "centerAllTime" to ranking.centerAllTime?.let { it.toGroup(ranking.usersMap) },
                "centerMonth" to ranking.centerMonth?.let { it.toGroup(ranking.usersMap) }
            )
        } as HashMap<String, RankingItem>
    }

    /**
     * Null entries are dropped, and each remaining one is mapped together with currentUserId and
     * remoteUser.
     */
    override suspend fun getRecordMediaInfo(
        currentUserId: String,
        recordId: String,
        remoteUser: String
    ): List<RecordMediaInfo> =
        retrofitDb.getRetrofitService().getRecordMediaInfo(currentUserId, recordId, remoteUser)
            .filterNotNull()
            .map { recordMediaInfoRemote ->
                toRecordMediaInfo(
                    recordMediaInfoRemote,
                    currentUserId,
                    remoteUser
                )
            }

    override suspend fun getSearchByFilter(
        page: Int,
        size: Int,
        type: String,
        sort: String,
        order: Boolean,
        hash: Boolean,
        externalCode: String
    ): SearchResult {
        // All seven filter values are forwarded in the same order.
        return toSearchResult(
            retrofitDb.getRetrofitService().getSearchByFilter(
                page, size,
                type, sort, order, hash, externalCode
            )
        )
    }

    override suspend fun getUserGroups(userId: String): UserGroups {
        // The groups response for userId is mapped as a whole.
        return toUserGroups(retrofitDb.getUserGroupsService().getUserGroups(userId))
    }

    /**
     * The whole page is converted at once with toLibraryRecords.
     */
    override suspend fun getUserHistoryList(page: Int, pageSize: Int): List<RecordHistory> =
        retrofitDb.getHistoryService().getUserHistoryList(page, pageSize).toLibraryRecords()

    /**
     * Each list in the page is mapped with the same toUserList used by getList.
     */
    override suspend fun getUserLists(
        userId: String,
        page: Int,
        sizeListItem: Int
    ): List<ClientLibraryItem> =
        retrofitDb.getUserListService().getUserLists(
            userId, page, sizeListItem
        ).map { userList -> toUserList(userList) }

    // Remote API implementation that forwards each call to the matching Retrofit service.

    override suspend fun getUserPicture(userId: String): UserModel {
        // userId is passed to the mapper as well as to the request.
        return retrofitDb.getRetrofitService().getUserPicture(userId).toDomain(userId)
    }

    override suspend fun markNotificationsRead(notificationIds: List<String>): Boolean {
        // The ids are serialized into a JSON array, and the service's Boolean result is returned.
        val isbnArr = Gson().toJsonTree(notificationIds) as JsonArray
        return retrofitDb.getNotificationsService().postNotificationRead(
            handlePreferences.getUserId(),
            isbnArr
        )
    }

    /**
     * Updates the existing list idItem with a PUT; all four editable fields are sent each time.
     * createList builds the same map but POSTs it as a new list.
     */
    override suspend fun createUserList(
        userId: String,
        idItem: Int,
        nameItem: String,
        descriptionItem: String,
        selectedCoverIdx: Int,
        privateList: Boolean
    ): ClientLibraryItem {
        val param = HashMap<String, Any>()
        param["listName"] = nameItem
        param["listDescription"] = descriptionItem
        param["privateList"] = privateList
        param["selectedCoverIdx"] = selectedCoverIdx
        val userListResponse = retrofitDb.getUserListService()
            .putUserList(userId, idItem, param)
        return userListResponse.toClientLibrary()
    }

    override suspend fun addRecordToList(
        userId: String,
        idItem: Int,
        isbn: String
    ): UserListTasks {
        // The only parameter is resourceId, filled from isbn.
        val params = HashMap<String, String>()
        params["resourceId"] = isbn
        return retrofitDb.getUserListService()
            .postRecordToList(userId, idItem, params).toUserListTask()
    }

    override suspend fun getHistoryPage(
        userId: String,
        personal: String?,
        page: Int,
        pageSize: Int
    ): List<ChallengeModel> {
        // A null personal leaves the key out, "own" sends "true" and any other value sends
        // "false". page and pageSize are sent as strings. If collectionData is null, the result is
        // an empty list.
        val params = HashMap<String, String>()
        personal?.let {
            if (it == "own")
                params["personal"] = "true"
            else
                params["personal"] = "false"
        }
        params["page"] = page.toString()
        params["pageSize"] = pageSize.toString()
        return retrofitDb.getChallengesService()
            .getHistoryChallenges(userId, params).collectionData?.map { it.toEntity() }
            ?: emptyList()
    }

    override suspend fun addHistoryEntry(
        userId: String,
        code: String?,
        planType: PlanType,
        goal: Long,
        mediaType: Int,
        terminationType: TerminationTypeModel
    ): ChallengeModel {
        // The plan and termination enums are sent by their name strings, and the arguments follow
        // ChallengeRequest's positional order.
        val requestBody = ChallengeRequest(
            code,
            planType.name,
            mediaType,
            terminationType.name,
            goal
        )
        return retrofitDb.getChallengesService()
            .postAddChallenge(userId, requestBody).toEntity()
    }

    override suspend fun getConfiguration(isbn: String, httpCacheId: String): DocumentModel {
        // An empty httpCacheId selects the plain configuration call; any other value is sent with
        // the sessions variant.
        val configurationResponse = if (httpCacheId.isEmpty()) {
            retrofitDb.getRetrofitService().getConfiguration(isbn)
        } else {
            retrofitDb.getRetrofitService().getConfigurationWithSessions(isbn, httpCacheId)
        }
        handlePreferences.setConfigurationResponse(configurationResponse)
        return configurationResponse.toDocument()
    }

    /**
     * Sends the same query keys as getPurchaseInfo: patronId and from every time, and issueDate
     * only when it is non-empty. A stored refresh token chooses the overload that also takes its
     * access token.
     */
    override suspend fun requestHold(isbn: String, issueDate: String?, from: String): HoldModel {
        val paramsQueryMap = HashMap<String, String>()
        val authToken = handlePreferences.getRefreshToken()
        paramsQueryMap["patronId"] = handlePreferences.getUserId()
        paramsQueryMap["from"] = from
        if (!issueDate.isNullOrEmpty()) paramsQueryMap["issueDate"] = issueDate
        return if (authToken != null)
            retrofitDb.getHoldService().requestHold(
                authToken.accessToken,
                isbn,
                paramsQueryMap
            ).toHoldModel()
        else
            retrofitDb.getHoldService().requestHold(
                isbn,
                paramsQueryMap
            ).toHoldModel()
    }

    override suspend fun updateLoanRemote(lastMedia: LastMedia) {
        // An empty recordId skips the request entirely.
        if (lastMedia.recordId.isNotEmpty())
            retrofitDb.getPartnerLibraryService().postLastUses(lastMedia.toDto())
    }

    override suspend fun updateBookmarkRemote(annotation: MediaBookmark): MediaBookmark? {
        // A null or empty recordId returns null without a request. Otherwise the bookmark is
        // posted under its record, and the server's copy is returned.
        if (annotation.recordId.isNullOrEmpty())
            return null
        return retrofitDb.getNubePlayerService()
            .postBookmark(annotation.recordId, annotation.toDto())
            .toDomain()
    }

    /**
     * A new cue point is posted like an edited one; the server gives it its id.
     */
    override suspend fun addBookmark(bookmark: MediaBookmark): MediaBookmark? = updateBookmarkRemote(bookmark)

    override suspend fun unsubscribe(locale: String) {
        // The body carries only the locale field, sent to the patron-info endpoint of the stored
        // user.
        val params = JsonObject()
        params.addProperty("locale", locale)
        retrofitDb.getPatronsService().postPatronsInfo(
            handlePreferences.getUserId(),
            params
        )
    }

    override suspend fun getNotificationsPage(page: Int, pageSize: Int): List<SmartListModel> {
        return retrofitDb.getNotificationsService().getNotificationList(
            handlePreferences.getUserId()
        ).map {
            it.toDomain()
        }
    }

    override suspend fun returnLoan(checkoutId: Int, patronId: String): RecordModel {
        return retrofitDb.getRetrofitService().postReturnCheckout(checkoutId, patronId).toDomain()
    }

    /**
     * New lists start with cover index 0; the other fields match createUserList.
     */
    override suspend fun createList(
        userId: String,
        nameList: String,
        descriptionList: String,
        privateList: Boolean
    ): ClientLibraryItem {
        val param = HashMap<String, Any>()
        param["listName"] = nameList
        param["listDescription"] = descriptionList
        param["privateList"] = privateList
        param["selectedCoverIdx"] = 0

        val userListResponse = retrofitDb.getUserListService()
            .postUserList(userId, param)
        return userListResponse.toClientLibrary()
    }

    // Implements the remote calls for followed authors and lists, challenges, loans, records,
    // holds, passwords and account settings, each mapping the service responses to app models.

    override suspend fun postFollowUserList(userListId: String, followDate: Int): ClientLibraryItem {
        // The followed list is read from the userList field of the response.
        return retrofitDb.getFollowService().postFollowUserList(userListId, followDate).userList.toUserList()
    }

    /**
     * token is forwarded as the only argument to the active-challenges call.
     */
    override suspend fun getChallenges(token: String): List<Challenge> =
        retrofitDb.getChallengesService().getActiveChallenges(
            token
        ).map { it.toEntity() }

    /**
     * The active challenges of the platform, shown as catalogue banners.
     */
    override suspend fun getChallengeBanners(): List<Banner> =
        retrofitDb.getChallengesService().getActiveChallenges().map { it.toEntity().toBanner() }

    /**
     * Sends userAreaAccess=false in a PUT for the user and maps the response as a LoginOtk.
     */
    override suspend fun deleteAccount(userId: String): LoginOtk {

        val body = JsonObject()
        body.addProperty("userAreaAccess", false)

        return retrofitDb.getRetrofitService().putDeleteAccount(userId, body)
            .toLoginOtk()
    }

    /**
     * The current password, the new password and the session value go in one patron-info body,
     * with userId as the target.
     */
    override suspend fun changePassword(
        newPassword: String,
        currentPassword: String,
        userId: String,
        session: String
    ) {
        val body = JsonObject()
        body.addProperty("currentPassword", currentPassword)
        body.addProperty("newPassword", newPassword)
        body.addProperty("session", session)

        retrofitDb.getPatronsService().postPatronsInfo(userId, body)
    }

    /**
     * Returns the authors listed in the unfollow response, each mapped with toFollowedAuthor.
     */
    override suspend fun unfollowAllAuthors(userId: String): List<FollowedAuthor> =
        retrofitDb.getFollowService().postUnFollowAllAuthors(userId).map {
            // Each entry of the response is mapped with toFollowedAuthor.
            it.toFollowedAuthor()
        }


    /**
     * Requests a session for the single accountId with the fixed label "Nubeplayer" and returns
     * the session string from the response.
     */
    override suspend fun getUserAvatarUrl(accountId: String): String {
        return retrofitDb.getQuaneRelService().getQuaneRelSession(
            QuaneRelSessionRequest(
                arrayOf(accountId),
                "Nubeplayer"
            )
        ).session
    }

    /**
     * The return type is inferred from toLoanModel, with one loan per response element.
     */
    override suspend fun getLoanRecords(userId: String) =
        retrofitDb.getRetrofitService().getLoansRecord(userId).map {
            it.toLoanModel()
        }

    /**
     * Cancels the hold by its id and maps the returned hold.
     */
    override suspend fun cancelHold(holdId: String) =
        retrofitDb.getHoldService().cancelHold(holdId).toHoldModel()

    /**
     * issueDate is sent only when it is non-null and non-empty. recordId is passed to the mapper
     * as well.
     */
    override suspend fun getRecordInfo(recordId: String, issueDate: String?) =
        retrofitDb.getRetrofitService().getRecordInfo(
            recordId,
            HashMap<String, String>().apply { issueDate?.let { if (it.isNotEmpty()) this["issueDate"] = it } }
        ).toRecordBookInfo(recordId)

    /**
     * Reads the followed user lists endpoint and maps each item's userList field.
     */
    override suspend fun getOwnedLists(userId: String, page: Int, itemsPerPage: Int): List<ClientLibraryItem> =
        retrofitDb.getFollowService().getFollowedUserList(
            userId,
            page,
            itemsPerPage
        ).items.map {
            it.userList.toUserList()
        }

    /**
     * The token is forwarded, and the response is mapped with toRecordBook.
     */
    override suspend fun getRecordBook(token: String): RecordBook =
        retrofitDb.getRetrofitService().getRecordBook(token).toRecordBook()

    /**
     * This overload takes only the user id; a missing body gives an empty string.
     */
    override suspend fun getBookClubUrl(userId: String): String =
        retrofitDb.getBookClubService().getBookClubUrl(userId).body()?.string().orEmpty()

    /**
     * The listening body is converted to an external statistics request, and the service result is
     * returned unmapped.
     */
    override suspend fun checkEligibility(listeningTimeBody: ListeningTimeBody) =
        retrofitDb.getRetrofitService().postExternalLink(listeningTimeBody.toExternalStatisticsRequest())

    /**
     * Sends the annotation's id to the partner library's deleteAnnotation endpoint.
     */
    override suspend fun sendAnnotation(annotationId: AnnotationId) {
            retrofitDb.getPartnerLibraryService().deleteAnnotation(annotationId.id)
    }

    /**
     * Calls the onboarding skip endpoint for userId, and nothing is returned.
     */
    override suspend fun resetPassword(userId: String) {
        retrofitDb.getOnboardingService().postSkipResponse(userId)
    }


    /**
     * The service response is returned as it is, with no mapping.
     */
    override suspend fun getBookClubCarousel(userId: String) =
        retrofitDb.getBookClubService().getBookClubCarousel(userId)

    /**
     * The code is forwarded, and the service result is discarded.
     */
    override suspend fun notifyValidateCode(code: String) {
        retrofitDb.getRetrofitService().notifyValidateCode(code)
    }
}
