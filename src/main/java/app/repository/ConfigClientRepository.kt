/*
 * Wraps session-store and remote-API calls in cold flows that run on the IO dispatcher and emit a
 * success flag or a result. A library refresh stores the fetched libraries and re-selects the
 * current one by clientId. When the user has logged in before, or exactly one library comes back,
 * it then fetches the configuration. Login resets the store, chooses PIN or SSO login, saves the
 * user, and clears the session on failure.
 */
package app.repository

import app.data.RemoteApi
import app.data.SessionStore
import app.data.ViewOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ConfigClientRepository(
    private val localFileDataSource: SessionStore,
    private val remoteDataSource: RemoteApi,
    private val resourceDataSource: ViewOptions
) {
    /**
     * A null session id is sent as an empty string, and the API result is discarded. Any exception
     * turns into an emitted false, so collectors never see it thrown.
     */
    private fun updateConfiguration(): Flow<Boolean> {
        return flow {
            val session = localFileDataSource.getSessionId()
            val userId = localFileDataSource.getUserId()
            remoteDataSource.getConfiguration(session.orEmpty(), userId)
            emit(true)
        }.catch {
            println("Error configuration -> ${it.localizedMessage}")
            emit(false)
        }.flowOn(Dispatchers.IO)

    }

    fun updateClientLibrary(client: String): Flow<Boolean> {
        return flow {
            val result = remoteDataSource.getLibraries(client)
            localFileDataSource.setLibraries(result)

            // The fresh entry whose clientId matches the stored current library replaces it. With
            // no match, the stored current library is kept unchanged.
            result.firstOrNull {
                it.clientId == localFileDataSource.getCurrentLibrary().clientId
            }?.let {
                localFileDataSource.setCurrentLibrary(it)
            }
            if (localFileDataSource.hasLoggedInBefore() || result.size == 1) {
                // A single returned library always becomes current, even when its clientId differs
                // from the previous selection.
                if (result.size == 1) localFileDataSource.setCurrentLibrary(result[0])
                val configuration = updateConfiguration()
                // Runs the configuration update; its values are not forwarded
                configuration.collect()
            }
            emit(true)
        }.catch {
            println(it.localizedMessage)
            emit(false)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * A missing token makes the !! throw, and the empty catch then completes the flow without
     * emitting anything.
     */
    fun updateRetrieveToken() =
        flow {
            val token = localFileDataSource.getAuthAccessToken()!!
            val userBlocked = remoteDataSource.isUserBlocked(token)
            emit(userBlocked)
        }.flowOn(Dispatchers.IO)
            .catch { }

    fun updateUserValuesWithLogin(): Flow<Boolean?> =
        flow {
            localFileDataSource.reset()
            // Without an SSO type this calls loginWithPin, and with one it calls
            // login.
            val user = if (!localFileDataSource.hasSsoType()) {
                remoteDataSource.loginWithPin(
                    localFileDataSource.getVendorName(),
                    localFileDataSource.getPassword(),
                    localFileDataSource.getCurrentLibrary().clientId,
                    localFileDataSource.getUserType()
                )
            } else {
                remoteDataSource.login(
                    localFileDataSource.getServerUrlValue(),
                    localFileDataSource.getProfileUrl(),
                    if (resourceDataSource.label.isEmpty()) "app" else "and"
                )
            }
            localFileDataSource.saveLogin(user)
            emit(true)
        }.catch {
            println("Error Login -> ${it.localizedMessage}")
            // The reset already ran, so a failed login leaves the store without a session.
            localFileDataSource.clearSession()
            emit(false)
        }.flowOn(Dispatchers.IO)

    fun getTokenTime() = localFileDataSource.getLastSyncTime()

    fun isConfigStored() = localFileDataSource.hasSession()
}
