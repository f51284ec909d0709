package app.data.retrofit

import challenge.ChallengeModel
import challenge.PlanType
import challenge.TerminationTypeModel
import challengemapper.toDomain
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import configmapper.toDomain
import configuration.DocumentModel
import java.util.HashMap
import mapper.toClientLibrary
import mapper.toDHold
import mapper.toDomain
import mapper.toDto
import mapper.toUserListTask
import media.Annotation
import app.loan.LastMedia
import model.HoldModel
import model.RecordModel
import model.SmartListModel
import network.RetrofitDb
import app.session.SessionPreferences
import app.data.RemoteApi
import request.ChallengeRequest
import user.UserModel
import userlists.UserListItem
import userlists.UserListTasks

// Remote API implementation that forwards each call to the matching Retrofit service.
class RetrofitDataSource(
    private val retrofitDb: RetrofitDb,
    private val handlePreferences: SessionPreferences
) : RemoteApi {

    override suspend fun getUserPicture(userId: String): UserModel {
        return retrofitDb.getRetrofitService().getUserPicture(userId).toDomain(userId)
    }

    override suspend fun checkLoans(isbnList: List<String>): Boolean {
        // Gson serializes a list of strings to a JSON array, so the cast holds; an empty list
        // gives an empty array.
        val isbnArr = Gson().toJsonTree(isbnList) as JsonArray
        return retrofitDb.getNotificationsService().postNotificationRead(
            handlePreferences.getUserId(),
            isbnArr
        )
    }

    override suspend fun updateUserList(
        userId: String,
        idItem: Int,
        nameItem: String,
        descriptionItem: String,
        selectedCoverIdx: Int,
        privateList: Boolean
    ): UserListItem {
        // Values of mixed types go into one map, so the map is typed with Any.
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
        val params = HashMap<String, String>()
        params["resourceId"] = isbn
        return retrofitDb.getUserListService()
            .postRecordToList(userId, idItem, params).toUserListTask()
    }

    override suspend fun getChallengesHistory(
        userId: String,
        personal: String?,
        page: Int,
        pageSize: Int
    ): List<ChallengeModel> {
        val params = HashMap<String, String>()
        // A null personal omits the filter entirely; "own" maps to true and every other value,
        // including an empty string, maps to false.
        personal?.let {
            if (it == "own")
                params["personal"] = "true"
            else
                params["personal"] = "false"
        }
        params["page"] = page.toString()
        params["pageSize"] = pageSize.toString()
        // A null collectionData yields an empty list instead of failing.
        return retrofitDb.getChallengesService()
            .getHistoryChallenges(userId, params).collectionData?.map { it.toDomain() }
            ?: emptyList()
    }

    override suspend fun addChallenge(
        userId: String,
        code: String?,
        planType: PlanType,
        goal: Long,
        mediaType: Int,
        terminationType: TerminationTypeModel
    ): ChallengeModel {
        // Plan and termination types are sent by enum constant name, so renaming a constant
        // changes the request.
        val requestBody = ChallengeRequest(
            code,
            planType.name,
            mediaType,
            terminationType.name,
            goal
        )
        return retrofitDb.getChallengesService()
            .postAddChallenge(userId, requestBody).toDomain()
    }

    override suspend fun getConfiguration(isbn: String, httpCacheId: String): DocumentModel {
        // An empty httpCacheId selects the plain configuration call; any non-empty value is sent
        // along as the session cache id.
        val configurationResponse = if (httpCacheId.isEmpty()) {
            retrofitDb.getRetrofitService().getConfiguration(isbn)
        } else {
            retrofitDb.getRetrofitService().getConfigurationWithSessions(isbn, httpCacheId)
        }
        handlePreferences.setConfigurationResponse(configurationResponse)
        return configurationResponse.toDomain()
    }

    override suspend fun requestHold(isbn: String, issueDate: String?, from: String): HoldModel {
        val paramsQueryMap = HashMap<String, String>()
        val authToken = handlePreferences.getRefreshToken()
        paramsQueryMap["patronId"] = handlePreferences.getUserId()
        paramsQueryMap["from"] = from
        // A null or empty issueDate leaves the key out of the query map rather than sending an
        // empty value.
        if (!issueDate.isNullOrEmpty()) paramsQueryMap["issueDate"] = issueDate
        // With a stored refresh token its access token is sent with the hold request; without one
        // the request goes out with no token.
        return if (authToken != null)
            retrofitDb.getHoldService().requestHold(
                authToken.accessToken,
                isbn,
                paramsQueryMap
            ).toDHold()
        else
            retrofitDb.getHoldService().requestHold(
                isbn,
                paramsQueryMap
            ).toDHold()
    }

    override suspend fun updateLoanRemote(lastMedia: LastMedia) {
        // Entries with an empty recordId are skipped without any network call.
        if (lastMedia.recordId.isNotEmpty())
            retrofitDb.getPartnerLibraryService().postLastUses(lastMedia.toDto())
    }

    override suspend fun updateBookmarkRemote(annotation: Annotation): Annotation? {
        // Bookmarks without a book id are never posted and return null; the check makes the
        // following non-null assertion hold.
        if (annotation.bookId.isNullOrEmpty())
            return null
        return retrofitDb.getNubePlayerService()
            .postBookmark(annotation.bookId!!, annotation.toDto())
            .toDomain()
    }

    override suspend fun updatePatronLocale(locale: String) {
        val params = JsonObject()
        params.addProperty("locale", locale)
        retrofitDb.getPatronsService().postPatronsInfo(
            handlePreferences.getUserId(),
            params
        )
    }

    /**
     * page and pageSize are not sent; the whole notification list for the current user is fetched.
     */
    override suspend fun getNotifications(page: Int, pageSize: Int): List<SmartListModel> {
        return retrofitDb.getNotificationsService().getNotificationList(
            handlePreferences.getUserId()
        ).map {
            it.toDomain()
        }
    }

    override suspend fun returnCheckoutLoan(cardId: Int, loanId: String): RecordModel {
        return retrofitDb.getRetrofitService().postReturnCheckout(cardId, loanId).toDomain()
    }

    override suspend fun createUserList(
        userId: String,
        nameList: String,
        descriptionList: String,
        privateList: Boolean
    ): UserListItem {
        val param = HashMap<String, Any>()
        param["listName"] = nameList
        param["listDescription"] = descriptionList
        param["privateList"] = privateList
        // New lists always start with cover index 0.
        param["selectedCoverIdx"] = 0

        val userListResponse = retrofitDb.getUserListService()
            .postUserList(userId, param)
        return userListResponse.toClientLibrary()
    }

}
