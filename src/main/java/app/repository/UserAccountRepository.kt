/*
 * Combines the session store and the remote API to answer login and token questions and to fetch,
 * send and forward group invitations. Each invitation list from the remote API has its states set
 * in place by setInvitationStatuses before it is emitted on the IO dispatcher. Account info and
 * sessions are read straight from the session store.
 */
package app.repository

import app.data.RemoteApi
import app.data.SessionStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import account.AccountInfo
import account.GroupItem
import community.GroupSummary
import community.InvitationState

class UserAccountRepository(
    private val localFileDataSource: SessionStore,
    private val remoteDataSource: RemoteApi
) {

    val isAccountValid: Boolean
        get() = localFileDataSource.hasSpecialToken()

    val isFullyLoggedIn: Boolean
        get() {
            if (!localFileDataSource.hasLoggedInBefore()) {
                return false
            }
            return hasStoredCredentials
        }

    /**
     * This is true when no SSO type is stored or the server URL value lacks "OAUTH2". Only when
     * both are present does the result depend on whether a session exists.
     */
    val needsOAuth2Renewal: Boolean
        get() {
            if (!localFileDataSource.hasSsoType()) {
                return true
            }
            val accessToken = localFileDataSource.getServerUrlValue()
            if (accessToken.contains("OAUTH2")) {
                return localFileDataSource.hasSession()
            }
            return true
        }

    /**
     * A stored SSO type alone counts as credentials; otherwise a non-empty access token is
     * required.
     */
    private val hasStoredCredentials: Boolean
        get() {
            if (localFileDataSource.hasSsoType()) {
                return true
            }
            val token = localFileDataSource.getAccessToken()
            return token.isNotEmpty()
        }

    fun sendInvitations(emails: List<String>): Flow<List<GroupSummary>> = flow {
        val invitations = remoteDataSource.getBooksByIds(emails)
        setInvitationStatuses(invitations)
        emit(invitations)
    }.flowOn(Dispatchers.IO)

    fun getInvitations(): Flow<List<GroupSummary>> = flow {
        val invitations = remoteDataSource.getInvitations()
        setInvitationStatuses(invitations)
        emit(invitations)
    }.flowOn(Dispatchers.IO)

    fun forwardInvitations(invitationId: Int): Flow<Boolean> = flow {
        emit(remoteDataSource.forwardInvitation(invitationId))
    }.flowOn(Dispatchers.IO)

    fun getAccountInfo(): AccountInfo = localFileDataSource.getAccountInfo()

    fun getSessions(withFlag: Boolean): List<GroupItem> = localFileDataSource.getMessages(withFlag)

    /**
     * A count above zero gives Accepted whatever the email is, so a count of 3 is Accepted. A zero
     * or negative count gives Pending when an email is set, and Unsent otherwise.
     */
    private fun setInvitationStatuses(invitations: List<GroupSummary>) {
        for (invitation in invitations) {
            if (invitation.count <= 0) {
                invitation.state = if (invitation.email.isEmpty()) 
                    InvitationState.Unsent 
                else 
                    InvitationState.Pending
            } else {
                invitation.state = InvitationState.Accepted
            }
        }
    }
}
