package app.repository

import app.data.DownloadManager2
import app.data.LibraryApi
import app.data.RemoteApi
import app.data.SessionStore
import app.loan.DownloadState
import app.loan.LastMedia
import app.loan.LoanRecord
import app.loan.LoanState
import app.loan.RecordBookInfo
import app.loan.RecordMediaInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import velvitro.reader.domain.bookshelf.OpenRecordError

class VelvitroRepository(
    private val remoteDataSource: RemoteApi,
    private val localDataSource: LibraryApi,
    private val preferences: SessionStore,
    private val fileStorage: DownloadManager2,
) {
    private suspend fun syncLastReading(ids: List<String>) {
        val clientId = preferences.getCurrentLibrary().clientId
        val userId = preferences.getUserId()
        val lastMedias = remoteDataSource.getLastReading(clientId, userId, ids)
        if (lastMedias.isEmpty()) {
            ids.forEach { id ->
                localDataSource.getBookDetails(id)?.takeIf { it.timestamp != 0L }?.let { media ->
                    println("syncLastReading")
                    pushLastReading(media)
                }
            }
        } else {
            // The newer timestamp wins; on a tie the remote copy replaces the local one.
            lastMedias.forEach { remoteMedia ->
                // Newer local progress is pushed; otherwise the remote copy is stored locally.
                val localMedia = localDataSource.getBookDetails(remoteMedia.recordId)
                if (localMedia != null && localMedia.timestamp > remoteMedia.timestamp) {
                    println("syncLastReading")
                    pushLastReading(localMedia)
                } else {
                    localDataSource.saveBookDetails(remoteMedia)
                }
            }
            // Ids the server returned nothing for still get their local progress pushed, as in the
            // empty-response branch.
            ids.filter { id -> lastMedias.none { it.recordId == id } }.forEach { id ->
                localDataSource.getBookDetails(id)?.takeIf { it.timestamp != 0L }?.let { media ->
                    println("syncLastReading")
                    pushLastReading(media)
                }
            }
        }
    }

    /**
     * Fills the session and storage fields on the local copy before sending, so the passed object
     * itself is changed.
     */
    private suspend fun pushLastReading(localMedia: LastMedia) {
        localMedia.clientId = preferences.getCurrentLibrary().clientId
        localMedia.userId = preferences.getUserId()
        localMedia.storagePath = fileStorage.storagePath
        localMedia.cacheDir = fileStorage.cacheDir
        remoteDataSource.updateLoanRemote(localMedia)
    }

    private fun buildDownloadUrl(
        loan: LoanRecord,
        hasNoCachedStreams: Boolean? = false,
    ): String {
        var urlString = if (loan.isQuanerel) {
            loan.license?.url ?: ""
        } else {
            loan.downloadUrl
        }
        // Parameters are appended with "&", so the base URL must already carry a query string; an
        // empty Quanerel license URL yields only the suffixes.
        if (loan.isAcsm || hasNoCachedStreams == true) {
            urlString += "&format=EBOOK_STREAMING"
        }
        // MP4 is checked first, so a format naming both MP4 and MP3 gets only "&format=MP4".
        if (loan.format.contains("MP4")) {
            urlString += "&format=MP4"
        } else if (loan.format.contains("MP3")) {
            urlString += "&format=MP3"
        }
        return urlString
    }
    private fun validateOpenRecord(
        loan: LoanRecord,
        hasNoCachedStreams: Boolean,
    ): OpenRecordError? {
        return when {
            loan.state == DownloadState.Idle || loan.state is DownloadState.Downloading || loan.state is DownloadState.Failed -> OpenRecordError(
                state = LoanState.Pending
            )

            loan.state != DownloadState.Completed && !fileStorage.isConnected() -> OpenRecordError(state = LoanState.Unknown)
            loan.state != DownloadState.Completed && hasNoCachedStreams && fileStorage.isPaused() -> OpenRecordError(state = LoanState.Closed)
            loan.format.isEmpty() -> OpenRecordError(state = LoanState.Unavailable)
            !loan.isDownloadable -> OpenRecordError(state = LoanState.Blocked)
            fileStorage.isStorageFull() && loan.isVideo -> OpenRecordError(state = LoanState.Failed)
            else -> null
        }
    }

    private fun getRecordBookInfo(clientId: String, recordId: String?, userId: String): Flow<RecordBookInfo> = flow {
        val response = remoteDataSource.getUserPreferences(clientId, userId)
        response.recordId = recordId
        localDataSource.saveNote(response)
        emit(response)
    }
        .catch {
            localDataSource.getNote(recordId = recordId)?.let { cachedNote ->
                emit(cachedNote)
            }
        }
        .flowOn(Dispatchers.IO)

    private fun getRecordMediaInfo(loan: LoanRecord, userId: String): Flow<List<RecordMediaInfo>> = flow {
        val isSubscription = loan.rssRhId.takeIf(String::isNotEmpty)
        val content = remoteDataSource.getRecordMediaInfo(loan.recordId, userId, isSubscription)
        localDataSource.removeNote(loan.recordId)
        // Only entries with a positive size are cached, while the full list is still emitted and
        // kept on the loan.
        localDataSource.saveRecords(content.filter { it.size > 0L })
        loan.streams = content
        emit(content)
    }
        .catch {
            emit(localDataSource.getRecords(loan.recordId))
        }
        .flowOn(Dispatchers.IO)
}
