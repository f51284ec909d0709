package app.data.retrofit

import android.net.Uri
import app.auth.ApiServiceFactory
import app.challenge.model.Challenge
import app.converters.toCheckoutRequest
import app.converters.toLoanModel
import app.converters.toPositionEntity
import app.converters.toRefreshToken
import app.data.RemoteApi
import app.guest.GuestEmails
import app.loan.AnnotationId
import app.loan.LastMedia
import app.mapper3.toClientLibrary
import app.mapper3.toLoginOtk
import app.mappers.toBookRecord
import app.session.SessionPreferences
import app.util2.AppUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import data.mapping.toEntity
import model.device.Device
import model.invitation.GroupSummary
import model.usage.ResourceType
import model.usage.ResourceUseStatistics
import notification.mapper.toDomain
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.login.LoginOtk
import velvitro.reader_kotlin.ui.commons.models.SendInvitationException

class RetrofitDataSource(private val retrofitDb: ApiServiceFactory,
                         private val handlePreferences: SessionPreferences) : RemoteApi {

    /**
     * Selects a list of online libraries
     * @param country
     * @return List of [ClientLibrary]
     */
    override suspend fun getClientLibraries(country: String): List<ClientLibrary> =
            retrofitDb.clientRetrofitService.getClientLibrariesFilter(country).map {
                it.toClientLibrary()
            }


    /**
     * Returns book id to time; if the service repeats a book id, the later entry overwrites the
     * earlier one.
     */
    override suspend fun getConsumptionTime(bookIds: List<String>, timestamp: Long): HashMap<String, Long> {
        val hashMap: HashMap<String, Long> = hashMapOf()
        retrofitDb.historyService.getConsumptionTime(handlePreferences.getUserId(),
                timestamp,
                Gson().toJsonTree(bookIds) as JsonArray).forEach {
            hashMap[it.getBookId()] = it.getTime()
        }
        return hashMap
    }

    override suspend fun getVideoStatistics(bookId: String): ResourceUseStatistics? =
            retrofitDb.statisticsService.getStatisticsVideo(bookId).toBookRecord(ResourceType.VIDEO)

    /**
     * Login for the external OTK server
     * @param type
     * @param profileUri Its query parameters are the extra values sent to OTK
     * @param barcode
     * @return [LoginOtk]
     */
    override suspend fun loginExternal(type: String, profileUri: String?, barcode: String?): LoginOtk {
        val labels = JsonObject()
        // OAuth2 logins send the stored refresh token; other logins send the profile's query parameters
        if (type == "OAUTH2") {
            // With no stored refresh token the property is added with a null value.
            labels.addProperty("refresh", (handlePreferences.getRefreshToken())?.refreshToken)
        } else {
            // Every query parameter of profileUri becomes a label, so a URI without a query sends
            // an empty object.
            for ((key, value) in AppUtils.splitQuery(Uri.parse(profileUri)))
                labels.addProperty(key, value)
        }
        return retrofitDb.retrofitService.postExternalLogin(type, barcode, labels).toLoginOtk()
    }

    override suspend fun updateRetrieveToken(accessToken: String): Boolean {
        val api = retrofitDb.retrofitService.postRefreshExternalToken("app", accessToken, JsonObject())
        val token = api.toRefreshToken()
        // The token is persisted only when the server returned a non-empty refresh token, so an
        // empty reply leaves the stored one untouched and yields false.
        return if (token.refreshToken.isNotEmpty()) {
            handlePreferences.setRefreshToken(token)
            true
        } else
            false
    }

    override suspend fun loginOTK(user: String?, pin: String?, orgId: String?, orgProfileId: Int?): LoginOtk? =
            when {
                // The branch order decides the endpoint: a profile id wins even when orgId is also
                // given, and orgId is consulted only without a profile id.
                orgProfileId != null -> retrofitDb.retrofitService.loginOtkWithUserType(user, pin, orgProfileId).toLoginOtk()
                // A null or empty orgId both fall back to the plain user and pin login.
                orgId.isNullOrEmpty() -> retrofitDb.retrofitService.loginOtk(user, pin).toLoginOtk()
                else -> retrofitDb.retrofitService.loginOtkWithLibrary(user, pin, orgId).toLoginOtk()
            }

    /**
     * Gets the devices registered for the given [userId] and [clientCode]
     * @return List of [Device]
     */
    override suspend fun getDeviceActive(clientCode: String, userId: String): List<Device> =
            retrofitDb.deactivateService.getRegistrationDevice(userId, clientCode).map { it.toLoanModel() }

    override suspend fun updateLoan(loan: LastMedia) {
        retrofitDb.nubePlayerService.putLastMedia(loan.getRecordId(), loan.getFormat(), loan.toPositionEntity())
    }

    override suspend fun setNotifications(status: Boolean) {
        retrofitDb.patronsService.postPatronsAutoAcceptHold(handlePreferences.getUserId(), JsonObject().apply {
            // The flag goes out as the string "true" or "false", not a JSON boolean.
            addProperty("autoAcceptHolds", status.toString())
        })
    }

    override suspend fun getChallengesActive(): List<Challenge> = retrofitDb.challengesService.getActiveChallenges().map {
        it.toEntity()
    }


    /**
     * Returns only whether the HTTP response was successful; the body is not read.
     */
    override suspend fun postAnnotation(authorization: AnnotationId, member: String, grade: String) =
            retrofitDb.partnerLibraryService.postAnnotation(authorization.toCheckoutRequest(member, grade)).isSuccessful

    override suspend fun sendInvitations(emails: List<String>): List<GroupSummary> {
        val response = retrofitDb.retrofitService.sendInvitation(GuestEmails(emails))
        // A partial batch counts as failure: unless every email came back in invitationsOk, the
        // call throws, carrying both the failed entries and the ones that did succeed.
        if (response.invitationsOk == null || response.invitationsOk?.size != emails.size) {
            val exception = SendInvitationException()
            exception.errors = response.invitationsKo ?: emptyList()
            exception.invitations = response.invitationsOk?.map { it.toDomain() } ?: emptyList()
            throw  exception
        }
        // Reached only when invitationsOk is non-null and has one entry per email sent.
        return response.invitationsOk?.map { it.toDomain() } ?: emptyList()
    }

}
