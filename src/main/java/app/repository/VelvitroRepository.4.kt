package app.repository

import app.data.DownloadManager2
import app.data.LibraryApi
import app.data.RemoteApi
import app.data.SessionStore
import app.loan.DownloadState
import app.loan.LastMedia
import app.loan.LoanRecord
import app.loan.LoanState
import app.loan.RecordDataOpen
import app.loan.RecordMediaInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import velvitro.reader.domain.bookshelf.OpenRecordError

public class VelvitroRepository(
    private val remoteDataSource: RemoteApi,
    private val localDataSource: LibraryApi,
    private val preferences: SessionStore,
    private val fileStorage: DownloadManager2
) {

    /**
     * Resolves the local stream file for a loan: opens the cached file when present, otherwise asks the file storage to create it.
     * Mutates [loan] with [RecordDataOpen] when the file is ready or when no stream id can be found.
     */
    private fun openRecord(loan: LoanRecord) {
        var currentStreamId = ""
        var estimatedFileSize = 0
        var downloadUrl: String

        var fileName: String
        // Stream-specific paths apply only when the book lists streams and there is no session;
        // otherwise the plain format URL and file key are used and the stream id stays empty.
        if (loan.bookInfo?.streams?.isNotEmpty() == true && !hasSession()) {
            // A non-empty stream id from the content info wins; otherwise the first listed
            // stream's id is used, and an empty string if neither exists.
            currentStreamId = loan.contentInfo?.streamId()
                .takeIf { !it.isNullOrEmpty() } ?: loan.bookInfo?.streams?.get(0)?.streamId ?: ""
            if (currentStreamId.isEmpty()) {
                // The fallback download URL is stored on the loan before throwing, so the error
                // handler can still read it.
                loan.openData = RecordDataOpen(url = buildDownloadUrl(loan, true))
                throw OpenRecordError(LoanState.StreamIsBlank(loan))
            }
            // The size always comes from the first stream, even when the stream id came from the
            // content info.
            estimatedFileSize = loan.bookInfo?.streams?.get(0)?.size ?: 0
            downloadUrl = "${loan.formatUrl}&streamId=$currentStreamId"
            // With streams, the file name also depends on the stream id, so each stream gets its
            // own cached file.
            fileName = sanitizeFileName(loan.fileKey, currentStreamId)
        } else {
            downloadUrl = loan.formatUrl
            fileName = loan.fileKey
        }
        val filepath = fileStorage.getFileName(fileName)
        if (!fileStorage.exists(filepath)) {
            // Only an unavailable or downloaded state is handled; any other state leaves openData
            // unset.
            when (val state = fileStorage.createFile(
                loan.fileKey,
                currentStreamId,
                downloadUrl,
                fileName,
                estimatedFileSize,
                loan.checkoutId
            )) {
                is DownloadState.Unavailable -> {
                    // An unavailable file is reported as an expired loan.
                    throw OpenRecordError(LoanState.Expired)
                }
                is DownloadState.Downloaded -> {
                    loan.openData = RecordDataOpen(filePath = filepath)

                }
                else -> {
                }
            }
        } else {
            loan.openData = RecordDataOpen(filePath = filepath)
        }

    }

    /**
     * Syncs the last listening position with the network, then emits it from the local DB.
     * On errors, emits any cached [LastMedia] so the UI still receives a value.
     */
    private fun observeLastListening(userId: String, recordId: String): Flow<LastMedia?> {
        return flow {
            syncLastMedia(userId, recordId)


            localDataSource.getBookDetails(recordId)?.let { item ->
                emit(item)
            }


        }.catch { exception ->
            println("/position lastlistening error ${exception.message}")
            // On failure the cached row is read again, so the UI still gets a stored position
            // after a network error.
            localDataSource.getBookDetails(recordId)?.let { item ->
                emit(item)
            }

        }.flowOn(Dispatchers.IO)


    }

    /** Fetches reading positions for several ids from the network and emits matching rows from the local DB. */
    private fun observeLastReadings(ids: List<String>): Flow<List<LastMedia>?> {
        return flow {
            processRecordIds(ids)
            val items = ids.mapNotNull { recordId ->
                localDataSource.getBookDetails(recordId)
            }

            emit(items)
        }.catch { exception ->
            exception.localizedMessage?.let { println(it) }
            // If any step fails, whatever the local DB holds for these ids is emitted; ids without
            // a row are dropped, so the list may be shorter than ids.
            val cachedValue = ids.mapNotNull { recordId ->
                localDataSource.getBookDetails(recordId)
            }
            emit(cachedValue)
        }.flowOn(Dispatchers.IO)


    }

    /**
     * Starts the downloader for the loan's media.
     * @param onDone passed on to [handleDownloadState] with each download state.
     */
    private suspend fun startDownload(loan: LoanRecord, overwrite: RecordMediaInfo?, onDone: () -> Unit) {
        fileStorage.downloadFile(
            loan.fileKey,
            overwrite?.note.orEmpty(),
            overwrite?.ocsResourceId.orEmpty(),
            loan.checkoutId,
            overwrite?.size ?: 0L,
            loan.size,
            loan.isAudio, loan.isFree
        ) { downloadState ->
            handleDownloadState(downloadState, loan, onDone)
        }
    }

    /** Loads remote last-listening data; pushes the local entry when it is newer, otherwise stores the remote one locally. */
    private suspend fun syncLastMedia(
        userId: String, recordId: String
    ) {
        // With no remote data, nothing is synced and the local row stays as it is.
        val remoteDetails = remoteDataSource.getLastListening(userId, recordId) ?: return
        val localDetails = localDataSource.getBookDetails(recordId)
        // Local wins only when strictly newer; on equal timestamps the remote entry overwrites the
        // local one.
        if (localDetails != null && localDetails.timestamp() > remoteDetails.timestamp()) {
            println("SyncLastMedia")
            submitWithUserId(localDetails)
        } else {
            localDataSource.saveBookDetails(remoteDetails)
        }
    }

}
