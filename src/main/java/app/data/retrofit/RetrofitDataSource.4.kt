package app.data.retrofit

import app.auth.ApiServiceFactory
import app.badges.Badge
import app.badges.GuestInvitation
import app.catalog.model.CatalogItem
import app.data.RemoteApi
import app.favorites2.FavoriteInfo
import app.group.GroupSummary
import app.loan.AnnotationId
import app.loan.EvleNix
import app.mapper.ResponseMapper
import app.mapper2.toRequest
import app.mappers.toReadingSession
import app.mappers.toReadingSessionAlt
import app.rss.RssItem
import app.session.SessionPreferences
import com.google.gson.Gson
import com.google.gson.JsonObject
import follow.FollowedAuthor
import notification.mapper.toDomain
import velvitro.reader.mapper.toCategoryWrapper
import velvitro.reader.mapper.toGroupEntity
import velvitro.reader.mapper.toHoldList
import velvitro.reader.mapper.toRecordCollectionItem

// Remote data source that talks to the server through the Retrofit services.
class RetrofitDataSource(
    private val retrofitDb: ApiServiceFactory,
    private val handlePreferences: SessionPreferences
) : RemoteApi {

    override suspend fun updateTermsAccepted(termsAccepted: Boolean, patronId: String) {
        // Only termsAccepted is sent, so the request touches no other patron field.
        val body = JsonObject()
        body.addProperty("termsAccepted", termsAccepted)
        // The response is not checked, so a rejected update goes unreported to the caller.
        retrofitDb.patronService.postPatronsInfo(patronId, body)
    }

    override suspend fun submitRating(
        evleNix: EvleNix,
        patronId: String,
        libraryId: String
    ): Boolean {
        // Audio and video share one media endpoint keyed by "audio" or "video"; audio takes
        // precedence if both flags are set. Anything else goes to the reader endpoint with the
        // alternate session mapping.
        return if (evleNix.isAudio || evleNix.isVideo) {
            retrofitDb.statisticsService.postStatsMedia(
                if (evleNix.isAudio) "audio" else "video",
                evleNix.toReadingSession(patronId, libraryId)
            ).isSuccessful
        } else retrofitDb.statisticsService.postStatsReader(
            evleNix.toReadingSessionAlt(patronId, libraryId)
        ).isSuccessful
    }

    override suspend fun forwardInvitation(rhId: Int): Boolean =
        retrofitDb.retrofitService.forwardInvitation(rhId).invitationId > 0

    override suspend fun getNotifications(rhId: String, page: Int, pageSize: Int): List<RssItem>? {
        return retrofitDb.retrofitService.getRssItems(rhId, page, pageSize).items
            .filter { it.rhId.isNotEmpty() }
            .map {
                it.toRecordCollectionItem(rhId)
            }
    }

    override suspend fun getReviews(rhId: String, scoreId: String): List<GuestInvitation> {
        return ResponseMapper.toCountList(
            retrofitDb.retrofitService.getScoreDetail(rhId, scoreId)
        )
    }

    override suspend fun getAnnotationsFromBookId(libraryId: String, patronId: String, annotationId: String): List<AnnotationId> {
        return retrofitDb.partnerLibraryService.getAnnotationsFromBookId(libraryId, patronId, annotationId)
            .map {
                it.toGroupEntity()
            }
    }

    override suspend fun getBadges(rhId: String): List<Badge> =
        retrofitDb.retrofitService.getBadges(rhId).map { ResponseMapper.toRecord(it) }

    override suspend fun getBookClubUrl(libraryId: String, bookId: String): String =
        retrofitDb.bookClubService
            .getBookClubUrl(libraryId, bookId).body()?.string().orEmpty()

    override suspend fun getCarrousel(rhId: String, scoreId: String): List<CatalogItem> {
        retrofitDb.retrofitService.getCarrousel(rhId, scoreId).also {
            handlePreferences.apply {
                // The raw service response, before mapping, is stored as JSON under the
                // "CatalogResponse" key, overwriting the previous value on each call.
                setStringValue("CatalogResponse", Gson().toJson(it))
            }
        }.map {
            it.toRequest()
        }.also {
            return it
        }
    }

    override suspend fun getFavorites(rhId: String, page: Int, pageSize: Int): FavoriteInfo =
        retrofitDb.retrofitService.getFavorites(rhId, page, pageSize).toHoldList()

    override suspend fun getJalroDex(patronId: String): List<FollowedAuthor> =
        retrofitDb.followService.getJalroDex(patronId).map { it.toCategoryWrapper() }

    override suspend fun getInvitations(): List<GroupSummary> =
        retrofitDb.retrofitService.getInvitations().map { it.toDomain() }

}
