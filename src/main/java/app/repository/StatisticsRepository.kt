/*
 * Builds a one-shot flow that fetches four usage statistics from the remote API for the stored
 * user id and emits them together as one list.
 */
package app.repository

import app.data.RemoteApi
import app.data.SessionStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import model.usage.ResourceUseStatistics

class StatisticsRepository(
    private val remoteDataSource: RemoteApi,
    private val localFileDataSource: SessionStore
) {

    /**
     * This runs on the IO dispatcher. The list order is fixed as summary, book detail, edition
     * detail, then info, and the user id is read again for each of the four calls.
     */
    fun getStatistics(): Flow<List<ResourceUseStatistics>> = flow {
        emit(
            listOf(
                remoteDataSource.getBookSummary(localFileDataSource.getUserId()),
                remoteDataSource.getBookDetail(localFileDataSource.getUserId()),
                remoteDataSource.getEditionDetail(localFileDataSource.getUserId()),
                remoteDataSource.getBookInfo(localFileDataSource.getUserId())
            )
        )
    }.flowOn(Dispatchers.IO)
}
