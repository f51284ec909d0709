/*
 * Passes the caller's user id straight to the remote API for listing and unfollowing followed
 * authors. Each method returns a cold flow on the IO dispatcher that emits one list per
 * collection, so nothing is sent until collection and each collection repeats the request. A
 * failing server call surfaces as an exception thrown from the flow.
 */
package app.repository

import app.data.LibraryApi
import app.data.RemoteApi
import app.data.SessionStore
import follow.FollowedAuthor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The patron's followed authors (the use cases that call it keep the names GetUserLoans*):
 * the list, unfollowing all of them and unfollowing some by id. Each collection calls the server.
 */
class LoanRepository(
    private val remoteDataSource: RemoteApi,
    private val localDataSource: LibraryApi,
    private val localFileDataSource: SessionStore
) {

    /** The authors the patron follows. */
    fun getFollowedAuthors(userId: String): Flow<List<FollowedAuthor>> = flow {
        emit(remoteDataSource.getFollowedAuthors(userId))
    }.flowOn(Dispatchers.IO)

    /** Unfollows every author; emits what the server answers. */
    fun unfollowAllAuthors(userId: String): Flow<List<FollowedAuthor>> = flow {
        emit(remoteDataSource.unfollowAllAuthors(userId))
    }.flowOn(Dispatchers.IO)

    /** Unfollows the authors with these ids; emits what the server answers. */
    fun unfollowAuthors(userId: String, ids: List<String>): Flow<List<FollowedAuthor>> = flow {
        emit(remoteDataSource.unfollowAuthors(userId, ids))
    }.flowOn(Dispatchers.IO)
}
