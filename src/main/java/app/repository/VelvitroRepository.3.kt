package app.repository

import app.data.DownloadManager2
import app.data.LibraryApi
import app.data.SessionStore
import app.loan.AudiobookItem
import app.loan.LoanRecord
import app.loan.RecordDataOpen
import app.loan.RecordMediaInfo
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class VelvitroRepository(
    private val localDataSource: LibraryApi,
    private val preferences: SessionStore,
    private val fileStorage: DownloadManager2
) {

    private suspend fun downloadQuaneRel(item: LoanRecord) {
        val audio = item.license?.quaneRelMedia ?: return
        loadCachedContent(audio.id)
        // Only the first license chunk sets the size and offset. Both become 0 when there are no
        // chunks.
        fileStorage.enqueueDownload(
            item.fileKey,
            item.checkoutId,
            audio.url,
            item.license?.chunks?.get(0)?.size ?: 0,
            item.license?.chunks?.get(0)?.offset ?: 0,
            audio.token,
            DownloadStateObserver(item, this),
        )
    }

    private fun view(localId: String, remoteId: String): Flow<AudiobookItem?> = flow {
        val res = apiService.getBookFormats(remoteId)
        if (res != null) {
            localDataSource.updateBook(localId, res)
        }
        emit(res)
    }.catch {
        emit(localDataSource.getBook(localId))
    }.flowOn(Dispatchers.IO)

    private suspend fun downloadMedia(url: LoanRecord) {
        val downloadParts: Queue<RecordMediaInfo> = LinkedList()
        lateinit var fetchPartFile: () -> Unit
        // Each call takes at most one queued part, so a finished part can start one more and at
        // most three parts are in flight at a time. It does nothing once the queue is empty.
        fetchPartFile = {
            if (downloadParts.isNotEmpty()) {
                CoroutineScope(Dispatchers.IO).launch {
                    startDownload(url, downloadParts.remove(), fetchPartFile)
                }
            }
        }
        // A free record is fetched as a single download with no part, and its streams are never
        // queued.
        if (url.isFree) {
            startDownload(url, null, fetchPartFile)
            return
        }
        url.streams?.forEachIndexed { index, item ->
            val mode = if (url.isVideo) "VIDEO" else "AUDIO" + if (url.isFree) "_FREE" else "_ENCRYPTED"
            item.note = "${url.formatUrl}&ocsResourceId=${item.ocsResourceId}&format=$mode"

            // The first three parts start right away; the rest wait in the queue.
            val accumulator = 3

            if (index < accumulator) {
                startDownload(url, item, fetchPartFile)
            } else {
                downloadParts.add(item)
            }
        }
    }

    private suspend fun openLocalOffline(tag: String, source: List<LoanRecord>): Flow<Boolean> = flow {
        source.filterNot { it.raw }.forEach {
            val mode = localDataSource.getBookDetails(it.checkoutId)
            if (mode == null) {
                localDataSource.saveLoanDetail(it)
            } else if (mode.title != it.fileKey || mode.state != it.issue?.state || mode.date != it.issue?.expires) {
                if (fileStorage.isDownloading(it.fileKey)) {
                    return@forEach
                }
                fileStorage.deleteTask(it.fileKey)
                localDataSource.deleteLoanDetail(tag, it.fileKey)
                localDataSource.saveLoanDetail(it)
            } else if (it.isReady != true) {

                val status = localDataSource.getNote(tag)
                if (status == null) {
                    localDataSource.updateLoanStatus(it)
                }
                fileStorage.updateFile(it.fileKey, it.originalImageUrl)
                startDownload(it, null) {

                }

                val book = apiService.getMediaSourceStream(it.fileKey, null, it.actions?.release?.href)
                if (book.status == "SUCCESS") {
                    localDataSource.addLoanDetail(it.fileKey, it)
                    if (book.loanItems.size == 1) {
                        // A response with exactly one loan item recurses on an empty list, which
                        // emits nothing.
                        openLocalOffline(tag, emptyList())
                    } else {
                        openLocalOffline(tag, book.loanItems)
                    }
                } else if (book.status == "NO_CONTENT_AVAILABLE") {
                    fileStorage.updateMediaStatus(it.fileKey, true)
                    localDataSource.deleteBookDetails(tag, it.fileKey)
                }
            } else {
                emit(true)
            }
        }
    }.flowOn(Dispatchers.IO)

    private suspend fun saveLoansDataInLocal(loans: List<LoanRecord>) {
        for (record in loans) {
            val stored = localDataSource.getLoanByCheckoutId(record.checkoutId)
            if (stored == null) {
                localDataSource.insertLoan(record)
            } else {
                // Keep the state already stored for this loan.
                record.localState = stored.localState
                localDataSource.updateLoan(record)
            }
            // Progress and book info are inserted only when absent, so existing values are never
            // overwritten here.
            if (localDataSource.getProgress(record.fileKey) == null) {
                localDataSource.insertProgress(record)
            }
            if (localDataSource.getBookInfo(record.fileKey) == null) {
                localDataSource.insertBookInfo(record)
            }
            fileStorage.updateLoanInfo(record.fileKey, record.loanInfo)
        }
    }

    private fun setupBonus(download: LoanRecord) {
        val localUrl = fileStorage.getFilePath(download.fileKey)
        download.openData = RecordDataOpen(pathFile = localUrl)
    }
    private fun register(path: String) = flow {
        val sessionId = apiService.getUserAvatarUrl(path)
        emit(sessionId)
    }.catch {
        emit(preferences.getSession())
    }.flowOn(Dispatchers.IO)

}
