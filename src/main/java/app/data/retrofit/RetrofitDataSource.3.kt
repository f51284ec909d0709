package app.data.retrofit

import app.auth.ApiServiceFactory
import app.data.RemoteApi
import app.favorites2.FavoriteRecord
import app.loan.Annotation2
import app.loan.LoanRecord
import app.mappers.toBookRecord
import app.model.BookDetail
import app.model.PurchaseSuggestion
import app.session.SessionPreferences
import com.google.gson.Gson
import com.google.gson.JsonArray
import model.usage.ResourceType
import model.usage.ResourceUseStatistics
import userlists.ClientLibraryItem
import userlists.PublicUserLists
import userlists.UserListItem
import velvitro.reader.mapper.toAuthorModel
import velvitro.reader.mapper.toBookEntity
import velvitro.reader.mapper.toChallengeItem
import velvitro.reader.mapper.toChallengeModel
import velvitro.reader.mapper.toChallengeTask
import velvitro.reader.mapper.toCreatorEntity
import velvitro.reader.mapper.toHoldModel
import velvitro.reader.mapper.toRecordEntityFromDto
import velvitro.reader.utils.network.exceptions.ResponseException

// Remote data source that forwards calls to the Retrofit services and maps their responses.
class RetrofitDataSource(
    private val retrofitDb: ApiServiceFactory,
    private val handlePreferences: SessionPreferences
) : RemoteApi {

    override suspend fun deleteBookmark(
        annotationModel: Annotation2
    ): Annotation2? {
        val bookmarkId = annotationModel.id
        // Without an id there is nothing to delete remotely, so no request is made and null is
        // returned.
        if (bookmarkId.isNullOrEmpty()) return null
        return retrofitDb.nubePlayerService.deleteBookmark(
            bookmarkId,
            annotationModel.recordId
        )
            .toAuthorModel()
    }

    override suspend fun getPublicList(
        page: Int,
        offset: Int,
        createListDto: List<String>
    ): PublicUserLists {
        // The list argument is converted to a JSON array before it is sent; the cast holds because
        // Gson turns a List into a JsonArray.
        return retrofitDb.userListService.getPublicList(
            page, offset, Gson().toJsonTree(createListDto) as JsonArray
        ).toChallengeModel()
    }

    override suspend fun renewLoan(
        patronId: String?,
        checkoutId: String,
        ca: Int
    ): LoanRecord {
        // An empty or null patron id selects the two-argument renew call, so the request then
        // carries no patron id.
        return if (patronId.isNullOrEmpty()) retrofitDb.retrofitService.postCheckOutRenew(
            checkoutId,
            ca
        ).toBookEntity()
        else retrofitDb.retrofitService.postCheckOutRenew(patronId, checkoutId, ca).toBookEntity()
    }

    override suspend fun checkBooksExist(availabilityIds: List<String>): Boolean {
        // The ids are sent as a JSON array together with the stored user id, and the service's
        // Boolean result is returned as is.
        return retrofitDb.notificationsService
            .deleteNotifications(
                handlePreferences.userId,
                Gson().toJsonTree(availabilityIds) as JsonArray
            )
    }

    override suspend fun getAudioStatistics(first: String): ResourceUseStatistics {
        return retrofitDb.statisticsService.getStatisticsAudio(first).toBookRecord(
            ResourceType.AUDIO
        )
    }

    override suspend fun deleteFavorite(first: String, second: String): List<FavoriteRecord> {
        val resume = retrofitDb.retrofitService.deleteFavoriteRecord(first, second)
        return resume.map { it.toHoldModel() }
    }

    override suspend fun checkoutLoanRss(
        first: String,
        second: String,
        third: String?,
        fourth: String
    ): BookDetail {
        // When a refresh token is stored, its access token is sent and the function returns from
        // inside this block, so the map built below the block is only used when there is no
        // refresh token.
        val hashMap = hashMapOf<String, String>().apply {
            handlePreferences.refreshToken?.let {
                if (!third.isNullOrEmpty()) {
                    // The issue date is sent only when it is present and not empty.
                    put("issueDate", third)
                }
                put("patronId", handlePreferences.userId)
                put("from", fourth)
                return retrofitDb.retrofitService.postCheckoutLoanRss(
                    it.accessToken,
                    first,
                    second,
                    this
                ).toRecordEntityFromDto()
            }
            if (!third.isNullOrEmpty()) put("issueDate", third)
            put("patronId", handlePreferences.userId)
            put("from", fourth)
        }

        return retrofitDb.retrofitService.postCheckoutLoanRss(
            first,
            second,
            hashMap
        ).toRecordEntityFromDto()
    }

    override suspend fun deleteAllFavorites(deleteAllFavoritesGet: String): List<FavoriteRecord> {
        val deleteAllFavorites = retrofitDb.retrofitService.deleteAllFavorites(deleteAllFavoritesGet)
        return deleteAllFavorites.map { it.toHoldModel() }
    }

    override suspend fun deleteChallenge(first: String, second: Int): Boolean {
        val response = retrofitDb.challengesService.deleteChallenge(first, second)
        // Only a successful response yields true; any other status throws with the error body text
        // as both message fields, falling back to an empty string when there is no body.
        return if (response.isSuccessful) true
        else throw ResponseException(response.errorBody()?.toString() ?: "", response.errorBody()?.toString() ?: "")
    }

    override suspend fun deletePurchaseSuggestion(
        first: String,
        second: Int
    ): PurchaseSuggestion {
        return retrofitDb.retrofitService.deletePurchaseSuggestion(first, second).toCreatorEntity()
    }

    override suspend fun deleteRecordFromList(
        first: String, second: Int, third: Int
    ): UserListItem {
        return retrofitDb.userListService.deleteRecordFromList(first, second, third)
            .toChallengeTask()
    }

    override suspend fun deleteUserList(first: String, second: Int): ClientLibraryItem {
        return retrofitDb.userListService.deleteUserList(
            first, second
        ).toChallengeItem()
    }

    override suspend fun getHTMLFiles(id: String): String {
        // Requests the HTML format with the fixed "no" and "yes" flags the service expects.
        val response = retrofitDb.retrofitService.getHTMLFiles(id, "HTML", "no", "yes")
        // Takes the "redirect" member of the response as a string; this throws if that member is
        // absent or not a primitive.
        return response["redirect"].asString
    }

}
