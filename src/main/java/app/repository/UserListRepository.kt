/*
 * Exposes user-list operations as cold flows that run their remote calls on Dispatchers.IO only
 * when collected, then emit one result. Most list results get their owner flag by comparing the
 * list's userId with the session user id from SessionStore. Followed lists are forced to not
 * owned, and record results pass through unchanged. No method catches errors, so a failing remote
 * call ends the flow with that exception at the collector. Only postUserList chains two remote
 * calls.
 */
package app.repository

import app.data.RemoteApi
import app.data.SessionStore
import lists.ClientLibraryItem
import lists.PublicUserLists
import lists.UserListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * remoteDataSource supplies every list and record, while localFileDataSource is read only for the
 * session user id.
 */
class UserListRepository(private val remoteDataSource: RemoteApi, private val localFileDataSource: SessionStore) {

    /**
     * flowOn moves the remote call and the session read onto IO; the emitted value still reaches
     * the collector in its own context.
     */
    fun getList(listId: Int): Flow<ClientLibraryItem> = flow {
        val list = remoteDataSource.getList(listId)
        // owner is computed client-side by comparing userId with the session user, so it reflects
        // whoever is logged in at collection time.
        list.owner = list.userId == localFileDataSource.getUserId()
        emit(list)
    }.flowOn(Dispatchers.IO)

    fun postUserList(
        userId: String,
        listName: String,
        listDescription: String,
        public: Boolean,
        shareRecordId: String?
    ): Flow<ClientLibraryItem> = flow {
        // public is negated before the call, so a public list is sent as false and a private one
        // as true.
        val list = remoteDataSource.createList(userId, listName, listDescription, !public)
        // The record can only be added after creation, since it needs the new list's id; a null or
        // empty shareRecordId skips this and keeps the server's items.
        if (!shareRecordId.isNullOrEmpty()) {
            val record = remoteDataSource.addRecordToList(userId, list.id, shareRecordId)
            // This replaces whatever items the created list carried with a one-element list.
            list.items = listOf(record)
        }
        list.owner = list.userId == localFileDataSource.getUserId()

        emit(list)
    }.flowOn(Dispatchers.IO)

    fun putUserList(
        userId: String,
        listId: Int,
        listName: String,
        listDescription: String,
        listOrder: Int,
        public: Boolean
    ): Flow<ClientLibraryItem> = flow {
        // The same negation of public applies here.
        val list = remoteDataSource.createUserList(userId, listId, listName, listDescription, listOrder, !public)
        list.owner = list.userId == localFileDataSource.getUserId()
        emit(list)
    }.flowOn(Dispatchers.IO)

    fun deleteUserList(userId: String, listId: Int): Flow<ClientLibraryItem> = flow {
        val list = remoteDataSource.deleteUserList(userId, listId)
        list.owner = list.userId == localFileDataSource.getUserId()
        emit(list)
    }.flowOn(Dispatchers.IO)

    /**
     * The returned item gets no owner marking.
     */
    fun postRecordToList(userId: String, listId: Int, recordId: String): Flow<UserListItem>  = flow {
        val listItem= remoteDataSource.addRecordToList(userId, listId, recordId)
        emit(listItem)
    }.flowOn(Dispatchers.IO)

    /**
     * recordId is an Int here, unlike the String id taken by postRecordToList.
     */
    fun deleteRecordToList(userId: String, listId: Int, recordId: Int): Flow<UserListItem>  = flow {
        val listItem= remoteDataSource.deleteRecordFromList(userId, listId, recordId)
        emit(listItem)
    }.flowOn(Dispatchers.IO)

    fun getUserLists(userId: String, pgNum: Int, pgSize: Int): Flow<List<ClientLibraryItem>> = flow {
        // The session id is read once and reused for every item: with session "u1", items with
        // userId "u1" become owned and all others do not.
        val sessionUserId = localFileDataSource.getUserId()
        val lists = remoteDataSource.getUserLists(userId, pgNum, pgSize)
        lists.forEach { item -> item.owner = item.userId == sessionUserId }
        emit(lists)
    }.flowOn(Dispatchers.IO)

    fun getFollowedLists(userId: String, pgNum: Int, pgSize: Int): Flow<List<ClientLibraryItem>> = flow {
        val lists = remoteDataSource.getOwnedLists(userId, pgNum, pgSize)
        // Followed lists are always marked not owned, even if userId matches the session user.
        lists.forEach { item -> item.owner = false }
        emit(lists)
    }.flowOn(Dispatchers.IO)

    fun getPublicList(pgNum: Int, pgSize: Int, listIds: List<String>): Flow<PublicUserLists> = flow {
        val sessionUserId = localFileDataSource.getUserId()
        val publicUserLists = remoteDataSource.getPublicUserLists(pgNum, pgSize, listIds)
        // When items is null, nothing is marked and the result is emitted as returned.
        publicUserLists.items?.forEach { item -> item.owner = item.userId == sessionUserId }
        emit(publicUserLists)
    }.flowOn(Dispatchers.IO)

    fun followUserList(userId: String, listId: Int): Flow<ClientLibraryItem> = flow {
        val list = remoteDataSource.postFollowUserList(userId, listId)
        list.owner = list.userId == localFileDataSource.getUserId()
        emit(list)
    }.flowOn(Dispatchers.IO)

    fun unFollowUserList(userId: String, listId: Int): Flow<ClientLibraryItem> = flow {
        val list = remoteDataSource.unfollowUserList(userId, listId)
        list.owner = list.userId == localFileDataSource.getUserId()
        emit(list)
    }.flowOn(Dispatchers.IO)

}
