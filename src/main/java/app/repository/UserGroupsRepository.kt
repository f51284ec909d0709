/*
 * Emits the remote groups for the stored user id as a cold flow that runs on the collector's
 * dispatcher.
 */
package app.repository

import app.data.RemoteApi
import app.data.SessionStore
import app.groups.UserGroups
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UserGroupsRepository(
    private val localFileDataSource: SessionStore,
    private val remoteDataSource: RemoteApi
) {

    fun getUserGroups(): Flow<UserGroups> = flow {
        val userId = localFileDataSource.getUserId()
        emit(remoteDataSource.getUserGroups(userId))
    }
}
