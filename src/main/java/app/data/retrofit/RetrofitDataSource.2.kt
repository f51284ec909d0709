package app.data.retrofit

import app.data.RemoteApi
import device.Device
import follow.FollowedAuthor
import labels.CustomLabels
import library.ClientLibraryItem
import app.loan.AudiobookItem
import mapper.toCategoryDto
import mapper.toCategoryModel
import mapper.toCategoryWrapper
import mapper.toChallengeItem
import mapper.toLoanEntity
import mapper.toLoanRecord
import mapper.toPlanInfo
import mapper.toRecordDescriptor
import mapper.toRecordEntityFromDto
import mapper.toVariantModel
import app.model.BookDetail
import app.model.Bookmark
import app.model.MediaItem
import velvitro.reader.utils.network.exceptions.ResponseException
import app.onboarding4.OnboardingResponse
import app.auth.ApiServiceFactory
import app.session.SessionPreferences
import statsmapper.toBookRecord
import statsmapper.toBookSummary
import model.usage.ResourceType
import model.usage.ResourceUseStatistics

// Remote data source that calls the Retrofit services and maps their responses to models.
class RetrofitDataSource(
    private val retrofitDb: ApiServiceFactory,
    private val handlePreferences: SessionPreferences
) : RemoteApi {
    override suspend fun getNotificationsUnread(): List<MediaItem> {
        val response = retrofitDb.getNotificationService().getNotificationUnreadList(handlePreferences.getUserId())
        return response.map { it.toPlanInfo() }
    }

    override suspend fun deleteUnFollowUserList(userId: String, listId: Int): ClientLibraryItem {
        val response = retrofitDb.getFollowedAuthorService().postUnFollowUserList(userId, listId)
        return response.userList.toChallengeItem()
    }

    override suspend fun sendRecoverPassword(recordId: String) {
        val response = retrofitDb.getApiService().sendRecoverPass(recordId)
        if (!response.isSuccessful) {
            // The error body is read twice; an OkHttp ResponseBody can be consumed only once, so
            // the second argument may not get the same text as the first.
            throw ResponseException(response.errorBody()?.string(), response.errorBody()?.string())
        }
    }

    override suspend fun unFollowAuthor(
        userId: String,
        recordIds: List<String>
    ): List<FollowedAuthor> {
        val response = retrofitDb.getFollowedAuthorService().postUnFollowAuthor(userId, recordIds)
        return response.map { it.toCategoryWrapper() }
    }

    override suspend fun sendOnboardingResponse(
        userId: String,
        responses: List<OnboardingResponse>
    ): List<OnboardingResponse> {
        val response =
            retrofitDb.getOnboardingApiService().postResponse(userId, responses.map { it.toCategoryDto() })
        return response.map { it.toCategoryModel() }
    }

    override suspend fun getOnboardingResponse(userId: String): List<OnboardingResponse> {
        val response = retrofitDb.getOnboardingApiService().getResponse(userId)
        return response.map { it.toCategoryModel() }
    }

    override suspend fun setSearchPrivacy(enabled: Boolean) {
        // The patron info update carries only the showRecommendations label, set from enabled.
        val customLabels = CustomLabels()
        customLabels.put("showRecommendations", enabled)
        retrofitDb.getPatronApiService().postPatronsInfo(handlePreferences.getUserId(), customLabels)
    }

    override suspend fun getHolds(offset: Int?, limit: Int?): List<Bookmark> {
        val response = retrofitDb.getHoldsService().getHolds(handlePreferences.getUserId(), offset, limit)
        // A null entry in the response throws NullPointerException here and fails the whole list,
        // not just that item.
        return response.map { it!!.toRecordDescriptor() }
    }

    override suspend fun getEbookStatistics(recordId: String): ResourceUseStatistics {
        val response = retrofitDb.getStatisticsApiService().getStatisticsEbook(recordId)
        return response.toBookSummary()
    }

    override suspend fun putDeactivateDevice(device: Device): Device {
        // The device id goes in the path and the whole device is mapped to the request body.
        val response = retrofitDb.getDeactivationApiService().putRegistrationDevice(device.deviceId, device.toLoanRecord())
        return response.toLoanEntity()
    }

    override suspend fun getScormStatistics(recordId: String): ResourceUseStatistics {
        val response = retrofitDb.getStatisticsApiService().getStatisticsScorm(recordId)
        // The SCORM response is mapped with ResourceType.SCORM to tag the statistics; the ebook
        // path maps without a type argument.
        return response.toBookRecord(ResourceType.SCORM)
    }

    override suspend fun checkoutLoan(
        recordId: String,
        status: String?,
        from: String
    ): BookDetail {
        val params = HashMap<String, String>()
        val refreshToken = handlePreferences.getRefreshToken()
        // issueDate is sent only when status is non-null and non-empty; otherwise the key is left
        // out rather than sent blank.
        if (!status.isNullOrEmpty()) {
            params["issueDate"] = status
        }
        // patronId and from are always set, so they override any earlier values under these keys.
        params["patronId"] = handlePreferences.getUserId()
        params["from"] = from
        // With a stored token the checkout is sent with its access token
        return if (refreshToken != null) {
            retrofitDb.getApiService().postCheckoutLoan(
                refreshToken.accessToken,
                recordId, params
            ).toRecordEntityFromDto()
        } else {
            retrofitDb.getApiService().postCheckoutLoan(recordId, params).toRecordEntityFromDto()
        }
    }

    override suspend fun getQuaneRelDataInfo(recordId: String): AudiobookItem? {
        val response = retrofitDb.getQuaneRelApiService().getQuaneRelResources(recordId)
        // The service may return null, and then this returns null instead of a mapped item.
        return response?.toVariantModel()
    }

}
