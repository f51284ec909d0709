/*
 * Wraps book club requests to the remote API as cold flows that each emit one result, running the
 * remote call on the IO dispatcher only when the flow is collected.
 */
package app.repository

import app.data.RemoteApi
import bookclub.BookClubCarousel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class BookClubRepository(
    private val remoteDataSource: RemoteApi
) {
    fun getBookClubCarousel(patronId: String): Flow<List<BookClubCarousel>> = flow {
        emit(remoteDataSource.getBookClubCarousel(patronId))
    }.flowOn(Dispatchers.IO)

    fun getBookClubURL(patronId: String, url: String): Flow<String> = flow {
        emit(remoteDataSource.getBookClubUrl(patronId, url))
    }.flowOn(Dispatchers.IO)

    /**
     * Calls getBookClubUrl with the patron id alone, without the url argument passed above.
     */
    fun getFullAccessBookClubURL(patronId: String): Flow<String> = flow {
        emit(remoteDataSource.getBookClubUrl(patronId))
    }.flowOn(Dispatchers.IO)
}
