/*
 * Wraps remote patron calls in cold flows that run on Dispatchers.IO and mirror their results into
 * the session store. Reads save the fetched patron and emit one flag, falling back to locally
 * stored values when the remote call throws. Writes emit a result once the remote call and local
 * updates finish; some turn failures into false, others pass the exception to the collector.
 */
package app.repository

import app.data.RemoteApi
import app.data.SessionStore
import app.model.Patron
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PatronRepository(
    private val remoteDataSource: RemoteApi,
    private val localFileDataSource: SessionStore
) {
    //################ GET

    //UserInfo
    // Locally stored value, used when the remote request fails
    private fun isAutoAcceptHolds(): Boolean {
        // While syncing, the answer comes from isTrial instead of the stored settings; otherwise
        // getUserSettings must be non-null, or the !! throws inside the catch handler and reaches
        // the collector.
        return if (localFileDataSource.isSyncing()) {
            localFileDataSource.isTrial()
        } else {
            localFileDataSource.getUserSettings()!!.autoAcceptHolds ?: false
        }
    }

    // Locally stored value, used when the remote request fails
    private fun isShowRecommendation(): Boolean {
        return if (localFileDataSource.isSyncing()) {
            localFileDataSource.isPremium()
        } else {
            localFileDataSource.getUserSettings()!!.showRecommendations ?: false
        }
    }

    /**
     * The fetched patron is saved before its flag is read, and a null flag becomes false; if the
     * fetch or the save throws, catch emits the local value instead.
     */
    fun getPatronsAutoAcceptHolds(userId: String): Flow<Boolean> = flow {
        emit(
            remoteDataSource.getPatronsInfo(userId)
                .also { it -> localFileDataSource.savePatron(it) }.autoAcceptHolds ?: false
        )
    }.catch { emit(isAutoAcceptHolds()) }
        .flowOn(Dispatchers.IO)

    fun getPatronsShowRecommendation(userId: String): Flow<Boolean> = flow {
        emit(
            remoteDataSource.getPatronsInfo(userId)
                .also { it -> localFileDataSource.savePatron(it) }.showRecommendations
                ?: false
        )
    }.catch { emit(isShowRecommendation()) }
        .flowOn(Dispatchers.IO)

    //############ POST
    fun postPatronsAutoAcceptHolds(autoAcceptHolds: Boolean): Flow<Boolean> = flow {
        // let discards the remote result, so the emitted value is always the argument; failures
        // are not caught.
        emit(remoteDataSource.setNotifications(autoAcceptHolds).let { autoAcceptHolds })
    }.flowOn(Dispatchers.IO)

    fun postPatronsConfigLocale(locale: String): Flow<Patron> = flow<Patron> {
        remoteDataSource.unsubscribe(locale)
    }.flowOn(Dispatchers.IO)

    fun postPatronsNewPassword(
        newPassword: String,
        oldPassword: String,
        userID: String,
        sessions: String
    ): Flow<Boolean> = flow {
        // The new password is stored locally only after changePassword returns; if it throws,
        // setPassword is skipped and the error reaches the collector.
        emit(
            remoteDataSource.changePassword(newPassword, oldPassword, userID, sessions)
                .also { localFileDataSource.setPassword(newPassword) }.let { true }
        )
    }.flowOn(Dispatchers.IO)

    fun postPatronsShowRecommendations(showRecommendations: Boolean): Flow<Boolean> = flow {
        // On success analytics is turned off, while on failure it is turned on; both paths set
        // offline-only to the argument, so true with a failing call gives analytics true,
        // offline-only true, and emits false.
        emit(remoteDataSource.setSearchPrivacy(showRecommendations).let {
            localFileDataSource.setAnalyticsEnabled(false)
            localFileDataSource.setOfflineOnly(showRecommendations)
        }.let { true })
    }.catch {
        localFileDataSource.setAnalyticsEnabled(true)
        localFileDataSource.setOfflineOnly(showRecommendations)
        emit(false)
    }
        .flowOn(Dispatchers.IO)

    fun postTermsAccepted(termsAccepted: Boolean, userID: String): Flow<Boolean> = flow {
        // The notifications flag follows termsAccepted only after the remote update returns; any
        // throw, including from the setter, emits false.
        emit(remoteDataSource.updateTermsAccepted(termsAccepted, userID).let {
            localFileDataSource.setNotificationsEnabled(termsAccepted)
        }.let { true })
    }.catch {
        emit(false)
    }
        .flowOn(Dispatchers.IO)
}
