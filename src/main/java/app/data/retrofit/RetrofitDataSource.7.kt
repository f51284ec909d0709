package app.data.retrofit

import account.toLoginOtk
import app.auth.ApiServiceFactory
import challenge.Challenge
import com.google.gson.JsonObject
import app.data.RemoteApi
import data.requests.QuaneRelSessionRequest
import follow.FollowedAuthor
import javax.inject.Inject
import app.loan.AnnotationId
import app.loan.ListeningTimeBody
import app.loan.RecordBook
import mapper.toBookEntity
import mapper.toCategoryWrapper
import mapper.toChallengeItem
import mapper.toGroupModel
import mapper.toMediaEntry
import mapper.toRecordDescriptor
import mapper.toShelfModel
import mapping.toEntity
import velvitro.reader.domain.login.LoginOtk
import app.session.SessionPreferences
import userlist.ClientLibraryItem

// Implements the remote calls for followed authors and lists, challenges, loans, records,
// holds, passwords and account settings, each mapping the service responses to app models.
internal class RetrofitDataSource @Inject constructor(
    private val retrofitDb: ApiServiceFactory,
    private val handlePreferences: SessionPreferences
) :
    RemoteApi {

    override suspend fun postFollowUserList(userListId: String, followDate: Int): ClientLibraryItem {
        return retrofitDb.followService.postFollowUserList(userListId, followDate).userList.toChallengeItem()
    }

    override suspend fun getChallengesActive(token: String): List<Challenge> =
        retrofitDb.challengesService.getActiveChallenges(
            token
        ).map { it.toEntity() }

    /**
     * The body carries only userAreaAccess = false; the response is mapped into a LoginOtk for the
     * caller.
     */
    override suspend fun putDeleteAccount(token: String): LoginOtk {

        val body = JsonObject()
        body.addProperty("userAreaAccess", false)

        return retrofitDb.retrofitService.putDeleteAccount(token, body)
            .toLoginOtk()
    }

    /**
     * Sends current password, new password and session together in one JSON body; the result is
     * not read, so only a thrown failure reports an error.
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

        retrofitDb.patronsService.postPatronsInfo(userId, body)
    }

    /**
     * Returns the authors listed in the unfollow response, each mapped with toCategoryWrapper.
     */
    override suspend fun unFollowAllAuthors(userId: String): List<FollowedAuthor> =
        retrofitDb.followService.postUnFollowAllAuthors(userId).map {
            it.toCategoryWrapper()
        }


    /**
     * The account id is wrapped in a one-element array, and the client name "Nubeplayer" is sent
     * as a fixed value with it.
     */
    override suspend fun getQuaneRelSession(accountId: String): String {
        return retrofitDb.quaneRelService.getQuaneRelSession(
            QuaneRelSessionRequest(
                arrayOf(accountId),
                "Nubeplayer"
            )
        ).session
    }

    override suspend fun getLoansRecords(userId: String) =
        retrofitDb.retrofitService.getLoansRecord(userId).map {
            it.toBookEntity()
        }

    override suspend fun cancelHolds(holdId: String) =
        retrofitDb.holdService.cancelHold(holdId).toRecordDescriptor()

    /**
     * Builds the query map fresh per call; issueDate is sent only when non-null and non-empty, so
     * both null and "" request the record with no issueDate query.
     */
    override suspend fun getRecordInfo(recordId: String, issueDate: String?) =
        retrofitDb.retrofitService.getRecordInfo(
            recordId,
            HashMap<String, String>().apply { issueDate?.let { if (it.isNotEmpty()) this["issueDate"] = it } }
        ).toShelfModel(recordId)

    /**
     * Each page entry wraps a userList, which is unwrapped before mapping; page and itemsPerPage
     * pass through unchanged.
     */
    override suspend fun getDorroTro(userId: String, page: Int, itemsPerPage: Int): List<ClientLibraryItem> =
        retrofitDb.followService.getFollowedUserList(
            userId,
            page,
            itemsPerPage
        ).items.map {
            it.userList.toChallengeItem()
        }

    override suspend fun getRecord(token: String): RecordBook =
        retrofitDb.retrofitService.getRecordBook(token).toGroupModel()

    /**
     * A missing body yields "" rather than null, so callers must treat an empty string as no URL.
     */
    override suspend fun getBookClubUrl(userId: String): String =
        retrofitDb.bookClubService.getBookClubUrl(userId).body()?.string().orEmpty()

    override suspend fun checkEligibility(listeningTimeBody: ListeningTimeBody) =
        retrofitDb.retrofitService.postExternalLink(listeningTimeBody.toMediaEntry())

    /**
     * sendAnnotation issues deleteAnnotation with the id, so callers get a delete request under
     * this name.
     */
    override suspend fun sendAnnotation(annotationId: AnnotationId) {
            retrofitDb.partnerLibraryService.deleteAnnotation(annotationId.id)
    }

    /**
     * resetPassword calls postSkipResponse for the user.
     */
    override suspend fun resetPassword(userId: String) {
        retrofitDb.onboardingService.postSkipResponse(userId)
    }


    override suspend fun getBookClubCarousel(userId: String) =
        retrofitDb.bookClubService.getBookClubCarousel(userId)

    override suspend fun notifyValidateCode(code: String) {
        retrofitDb.retrofitService.notifyValidateCode(code)
    }
}
