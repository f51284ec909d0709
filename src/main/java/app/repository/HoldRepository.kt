package app.repository

import app.data.LibraryApi
import app.data.RemoteApi
import app.model.Bookmark
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class HoldRepository(
    private val remoteDataSource: RemoteApi,
    private val localDataSource: LibraryApi
) {
    // Errors are swallowed: the flow simply completes without a value.
    fun cancelHold(id: String): Flow<Bookmark> = flow {
        val hold = remoteDataSource.cancelHold(id)
        localDataSource.deleteHold(hold)
        emit(hold)
    }.catch { }.flowOn(Dispatchers.IO)

    // The first page replaces the local cache; on failure the cached holds are emitted.
    fun getHolds(page: Int?, pageSize: Int?): Flow<List<Bookmark>> = flow {
        val holds = remoteDataSource.getHolds(page, pageSize)
        // Clearing waits for the remote fetch, so a failed fetch leaves the old cache for the
        // fallback; a null page never clears.
        if (page == 0) localDataSource.clearHolds()
        localDataSource.saveHolds(holds)
        emit(holds)
    }.catch {
        // Also reached when clearing or saving throws after the fetch succeeded.
        emit(localDataSource.getHolds())
    }.flowOn(Dispatchers.IO)

    /**
     * Without a catch, errors here reach the collector.
     */
    fun requestHold(recordId: String, branch: String?, from: String): Flow<Bookmark> = flow {
        emit(remoteDataSource.requestHold(recordId, branch, from))
    }.flowOn(Dispatchers.IO)
}
