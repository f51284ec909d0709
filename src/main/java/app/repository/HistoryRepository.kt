/*
 * Wraps three remote history calls in single-value flows whose work runs on the IO dispatcher,
 * with no caching or catch, so any failure reaches the collector.
 */
package app.repository

import app.data.RemoteApi
import app.model.RecordHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class HistoryRepository(private val remoteDataSource: RemoteApi) {

    /**
     * The flow is cold, so the remote request runs on each collection, not when this method is
     * called.
     */
    fun getHistoryList(offset: Int, limit: Int): Flow<List<RecordHistory>> = flow {
        emit(remoteDataSource.getUserHistoryList(offset, limit))
    }.flowOn(Dispatchers.IO)

    fun getProgress(from: Int, to: Int): Flow<HashMap<String, Float>> = flow {
        emit(remoteDataSource.getProgress(from, to))
    }.flowOn(Dispatchers.IO)

    fun getConsumptionTime(recordIds: List<String>, time: Long): Flow<HashMap<String, Long>> = flow {
        emit(remoteDataSource.getReadingTimes(recordIds, time))
    }.flowOn(Dispatchers.IO)
}
