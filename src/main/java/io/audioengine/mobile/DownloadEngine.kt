package io.audioengine.mobile

import android.content.Context
import android.os.Environment
import io.audioengine.mobile.DownloadRequest.Action.CANCEL
import io.audioengine.mobile.DownloadRequest.Action.CANCEL_ALL
import io.audioengine.mobile.DownloadRequest.Action.DELETE
import io.audioengine.mobile.DownloadRequest.Action.PAUSE
import io.audioengine.mobile.DownloadRequest.Action.PAUSE_ALL
import io.audioengine.mobile.DownloadRequest.Action.START
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import rx.Observable
import java.io.File
import java.util.UUID

internal class DownloadEngine(private val audioEngineConfig: AudioEngineConfig) : AEKoinComponent() {
    private val context: Context by inject()
    private val persistenceEngine: PersistenceEngine by inject()
    private val downloadManager: DownloadRequestManager by inject {
        parametersOf(audioEngineConfig)
    }
    private val storageManager: StorageManager by inject()

    /**
     * Accepts a [DownloadRequest] for processing and returns the [DownloadEvent]s for its content.
     */
    fun submit(request: DownloadRequest): Observable<DownloadEvent> {
        // Prevent downloads when a move is in progress
        if (!storageManager.isMoving(request.contentId)) {
            // Queued with the action it already carries, unlike download, which forces START.
            downloadManager.requests.trySend(request)
            return events(request.contentId)
        } else {
            val errorEvent = DownloadEvent(
                    request.id,
                    true,
                    DownloadEvent.UNKNOWN_DOWNLOAD_ERROR,
                    "Cannot download while move is in progress",
                    Content(request.contentId),
                    Chapter(request.contentId, request.part, request.chapter)
            )
            // Puts the error event ahead of the content's event stream so the caller still receives
            // it on the returned Observable.
            return events(request.contentId).startWith(errorEvent)
        }
    }

    /** Dispatches the callee request to download the Content. */
    fun download(request: DownloadRequest): Observable<DownloadEvent> {
        // Prevent downloads when a move is in progress
        if (!storageManager.isMoving(request.contentId)) {
            request.action = START
            downloadManager.requests.trySend(request)
            return events(request.contentId)
        } else {
            val errorEvent = DownloadEvent(
                    request.id,
                    true,
                    DownloadEvent.UNKNOWN_DOWNLOAD_ERROR,
                    "Cannot download while move is in progress",
                    Content(request.contentId),
                    Chapter(request.contentId, request.part, request.chapter)
            )
            return events(request.contentId).startWith(errorEvent)
        }
    }

    /** Dispatches the callee request to cancel the Content. */
    fun cancel(request: DownloadRequest) {
        request.action = CANCEL
        downloadManager.requests.trySend(request)
    }

    /** Dispatches the callee request to pause the Content. */
    fun pause(request: DownloadRequest) {
        request.action = PAUSE
        downloadManager.requests.trySend(request)
    }

    /** Dispatches the callee request to delete the Content. */
    fun delete(request: DownloadRequest) {
        request.action = DELETE
        downloadManager.requests.trySend(request)
    }

    /** Retrieves a download request stored locally. */
    fun downloadRequest(downloadId: String) = downloadManager.downloadRequest(downloadId)

    /**
     * Retrieves downloads requests that have been requested.
     */
    fun downloadRequests() = downloadManager.downloadRequests()

    /**
     * Returns an [Observable] of [DownloadEvent]s for the content with the specified [id].
     */
    fun events(id: String): Observable<DownloadEvent> = downloadManager.events(id)

    fun allEvents(): Observable<DownloadEvent> = downloadManager.events()

    fun exists(downloadRequest: DownloadRequest) = downloadManager.exists(downloadRequest)

    fun get(status: DownloadStatus): Observable<List<String>> = persistenceEngine
            .getContent(status)

    /**
     * Returns a [List] of chapters for the content with the given [id].
     */
    fun getChapters(id: String): Observable<List<Chapter>> = persistenceEngine
            .getChapters(id)

    /** Use the [DownloadStatus] to obtain the download status for the specified [contentId] */
    fun getStatus(contentId: String): Observable<DownloadStatus> = downloadManager
            .status(contentId)

    fun getStatus(contentId: String, part: Int, chapter: Int): Observable<DownloadStatus> = downloadManager
            .status(contentId, Chapter(part = part, chapter = chapter))

    /**
     * Monitors a downloads progress by providing a percentage of completion per
     * [contentId].
     *
     * @return Observable<Int> percentage of download complete
     */
    fun getProgress(contentId: String): Observable<Int> = downloadManager
            .downloaded(contentId)
            .map { it.toInt() }
            .take(1)
            .concatWith(
                downloadManager
                    .events(contentId)
                    .filter { (_, _, errorCode) -> errorCode == DownloadEvent.DOWNLOAD_PROGRESS_UPDATE }
                    .map { it.contentPercentage }
            )

    /**
     * Monitors a downloads progress.
     *
     * @return Observable<Int> percentage of download complete
     */
    fun getProgress(contentId: String, part: Int, chapter: Int): Observable<Int> = downloadManager
            .events(contentId)
            .filter { (_, _, eventId, _, content, eventChapter) ->
                content != null &&
                eventId == DownloadEvent.DOWNLOAD_PROGRESS_UPDATE && content.id == contentId &&
                eventChapter != null && eventChapter.part == part && eventChapter.chapter == chapter
            }
            .map { it.chapterPercentage }

    /**
     * Will return the download root location for the content.
     */
    fun getDownloadRoot(contentId: String): String {
        return storageManager.getCurrentRootPath(contentId)
    }

    /**
     * Will return the download root location for all new and future downloads
     */
    fun getDownloadRoot(): String {
        return storageManager.getAudioDir()
    }

    /**
     *  Moves the content to the given directory unless it is currently downloading.
     */
    fun move(contentId: String, directory: String) {
        // Blocks the calling thread until the first status arrives, so this must not run where
        // blocking is unsafe.
        getStatus(contentId)
            .toBlocking()
            .first()
            .let { status ->
                if (status != DownloadStatus.DOWNLOADING) {
                    storageManager.moveContent(contentId, directory)
                }
            }
    }

    /**
     * Cancels all requests and deletes the Content for all items that have been downloaded.
     */
    fun deleteAll() {
        // Cancelling first stops active downloads from writing files while the content below is
        // being removed.
        cancelAll()
        // Clears the PLAYBACK_ERRORS preferences so no recorded errors remain for content that is
        // about to be gone.
        context.getSharedPreferences("PLAYBACK_ERRORS", Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
        downloadManager.deleteAll()
        storageManager.deleteAllContent()
        // Sends 40006 last so listeners hear of the deletion only after records and files have
        // been removed.
        val deletedEvent = DownloadEvent(id = UUID.randomUUID().toString(), code = DownloadEvent.DELETE_ALL_CONTENT_COMPLETE)
        downloadManager.send(deletedEvent)
    }

    /** Submits a request to pause all downloads. */
    fun pauseAll() {
        // The empty id and contentId are placeholders; PAUSE_ALL targets every download rather
        // than one item.
        submit(DownloadRequest(
                id = "",
                contentId = "", licenseId = "",
                action = PAUSE_ALL
        ))
    }

    /** Submits a request to cancel all downloads. */
    fun cancelAll() {
        // Goes through submit, so while a move is reported for the empty contentId the request is
        // not queued and only an error event is produced.
        submit(DownloadRequest(
                id = "",
                contentId = "", licenseId = "",
                action = CANCEL_ALL
        ))
    }

    /** Asks the storage manager to verify the downloaded content. */
    fun verifyDownloads() {
        storageManager.verifyDownloads()
    }

    /** Sets the directory where content will be downloaded. */
    fun setDownloadRoot(root: String) {
        storageManager.setAudioDir(root)
    }

    /** Moves previously downloaded audio into the current download root.
     * Returns false as soon as an item cannot be moved.
     **/
    fun migrateExternalStorage(): Boolean {
        val packageName = context.packageName
        // Picks the old external audio folder when the card is mounted, otherwise the internal
        // files/audio folder.
        val existingMusicPath = if (storageManager.sdCardMounted(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC))) {
            File("${Environment.getExternalStorageDirectory().absolutePath}${File.separator}Android${File.separator}data${File.separator}$packageName${File.separator}files${File.separator}audio")
        } else {
            // Fall back to the internal audio directory.
            File("${context.filesDir.absolutePath}/audio")
        }
        val newMusicPath = File(storageManager.getAudioDir())
        // Items are renamed one by one; a failure stops the loop, leaving items already moved in
        // the new root and the rest in the old one.
        existingMusicPath.list()?.forEach { child ->
            if (!File(existingMusicPath, child).renameTo(File(newMusicPath, child))) return false
        }
        // Also true when the old folder is missing or empty, because list() then gives null or no
        // entries.
        return true
    }

    internal fun resetAllDownloadStatus() {
        persistenceEngine.resetAllDownloadStatus()
    }
}
