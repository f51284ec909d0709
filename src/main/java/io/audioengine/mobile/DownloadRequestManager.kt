/*
 * Queues download requests and runs them one at a time. Callers put a DownloadRequest into the
 * unlimited `requests` channel, and a coroutine started in init routes each request by its action
 * to download, pause, cancel or delete. Active work is kept as Download objects in `downloads`,
 * and that list is locked on its own monitor. Each Download is built with a reference to this
 * manager. The public callbacks (downloadStarted, downloadComplete, downloadFailed,
 * downloadCancelled, downloadPaused) update persisted chapter status, drop finished entries from
 * the list and publish DownloadEvents on the bus that the events() and status() Observables
 * expose.
 */
package io.audioengine.mobile

import android.content.Context
import io.audioengine.mobile.DownloadRequest.Action
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import rx.Observable

/**
 * Acts as its own CoroutineScope, so the init block's launch runs on Dispatchers.Default under
 * `job`, and a failing child does not cancel its siblings.
 */
internal class DownloadRequestManager(
        private val context: Context,
        private val audioEngineConfig: AudioEngineConfig,
        private val persistenceEngine: PersistenceEngine,
        private val storageManager: StorageManager,
        private val downloadEventBus: DownloadEventBus) : CoroutineScope, AEKoinComponent() {

    /**
     * Koin resolves this lazily on first access, with the config as the injection parameter; in
     * this code it is only read when download() builds a new Download.
     */
    private val audioEngineService: AudioEngineService by inject { parametersOf(audioEngineConfig) }

    /**
     * UNLIMITED capacity means a send into this channel never suspends. Requests are handled
     * strictly in arrival order by the single collector in init.
     */
    internal val requests = Channel<DownloadRequest>(Channel.UNLIMITED)

    /**
     * Mutated only inside synchronized(downloads) blocks, in add and remove.
     */
    private val downloads: ArrayList<Download> = arrayListOf()

    /**
     * Returns a copied list of requests, so callers such as PAUSE_ALL can iterate it without
     * holding the lock while pause or cancel changes the real list.
     */
    internal fun downloadRequests(): List<DownloadRequest> = synchronized(this.downloads, { this.downloads.map { it.request } })

    /**
     * A null id matches only a request whose id is also null.
     */
    fun downloadRequest(id: String?) = downloadRequests().find { it.id == id }

    private fun downloading(request: DownloadRequest): Boolean {
        "Checking for download for request id ${request.id} and content id ${request.contentId}..."
        "Current request ids: ${this.downloads.map { it.request.id }}"
        "Current request content ids: ${this.downloads.map { it.request.contentId }}"

        // True when any active Download has either the same request id or the same content id. A
        // second request for content that is already downloading counts as busy even if its id
        // differs.
        return synchronized(this.downloads, {
            this.downloads.any { it.request.id == request.id }
                    || this.downloads.any { it.request.contentId == request.contentId }
        })
    }

    /**
     * coroutineContext re-reads this var on every access, so assigning a new Job affects only
     * coroutines launched afterwards, not the collector started in init.
     */
    var job: Job = SupervisorJob()

    /**
     * Asks each active Download whether it covers the chapter.
     */
    private fun downloading(chapter: Chapter): Boolean = synchronized(this.downloads, {
        this.downloads.any { it.contains(chapter) }
    })

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    init {
        // Runs for the life of `job`. Each request is fully processed, including blocking
        // persistence reads, before the next one is taken.
        launch {
            requests.consumeAsFlow().collect {
                "Received request $it"
                process(it)
            }
        }
    }

    private fun process(request: DownloadRequest) {
        "Got ${request.action} request."
        // Actions not listed here are ignored. For PAUSE_ALL and CANCEL_ALL, the incoming request
        // only chooses the branch; each currently active request is then paused or cancelled.
        when (request.action) {
            Action.START -> {
                download(request)
            }
            Action.PAUSE -> {
                pause(request)
            }
            Action.PAUSE_ALL -> {
                downloadRequests().forEach {
                    pause(it)
                }
            }
            Action.CANCEL -> {
                cancel(request)
            }
            Action.CANCEL_ALL -> {
                downloadRequests().forEach {
                    cancel(it)
                }
            }
            Action.DELETE -> {
                delete(request)
            }
            else -> {

            }
        }
    }

    /**
     * Stops any matching active download first, then removes files and persisted status for the
     * range chosen by request.type. Exactly one DownloadEvent reports the outcome.
     */
    private fun delete(request: DownloadRequest) {

        // Built from the request for every type, so the final event always names the requested
        // chapter even when TO_END_WRAP removes the whole content.
        val content = Content(request.contentId)
        val chapter = Chapter(request.contentId, request.part, request.chapter)

        if (downloading(request)) {
            getDownloadsFor(request).forEach { it.cancel() }
        }

        var errorMessage = "A download error has occurred"
        var error = false
        // Default code, which is kept for a successful TO_END_WRAP or SINGLE delete.
        var errorCode: Int = DownloadEvent.DELETE_COMPLETE

        when (request.type) {
            DownloadRequest.Type.SINGLE -> {
                try {
                    storageManager.delete(chapter)
                    persistenceEngine.resetDownloadStatus(request.contentId, request.part, request.chapter)
                    errorMessage = "Delete complete."
                } catch (e: IOException) {
                    error = true
                    errorCode = DownloadEvent.UNKNOWN_DOWNLOAD_ERROR
                    e.message
                    errorMessage = e.message ?: "A download error has occurred"
                }
            }
            DownloadRequest.Type.TO_END_WRAP -> {
                // TO_END_WRAP removes the whole content here, unlike the per-chapter branches.
                try {
                    storageManager.delete(content)
                    persistenceEngine.delete(content)
                    errorMessage = "Delete complete."
                } catch (e: IOException) {
                    error = true
                    errorCode = DownloadEvent.UNKNOWN_DOWNLOAD_ERROR
                    errorMessage = e.message ?: "A download error has occurred"
                }
            }
            DownloadRequest.Type.TO_END -> {
                var deleted = false
                var hit = false
                // Deletes from the requested chapter onwards, stopping at the first failure
                for (it in persistenceEngine.getChapters(request.contentId).toBlocking().first()) {
                    if (hit || request.part == it.part && request.chapter == it.chapter) {
                        try {
                            storageManager.delete(it)
                            persistenceEngine.resetDownloadStatus(request.contentId, it.part, it.chapter)
                            hit = true
                        } catch (e: IOException) {
                            errorMessage = e.message ?: errorMessage
                            error = true
                            deleted = true
                            break
                        }
                    }
                }

                if (hit) {
                    errorMessage = "Delete complete."
                } else {
                    // No chapter matched and nothing failed, so the requested part and chapter are
                    // not in the content: CHAPTER_NOT_FOUND.
                    if (!deleted) {
                        errorCode = AudioEngineEvent.CHAPTER_NOT_FOUND
                        errorMessage = "Supplied chapter not found."
                        error = true
                    } else {
                        errorCode = DownloadEvent.UNKNOWN_DOWNLOAD_ERROR
                    }
                }
            }
            else -> {
                // Any other type deletes nothing and reports this code while `error` stays false
                // and the generic message is kept.
                errorCode = DownloadEvent.UNKNOWN_DOWNLOAD_ERROR
            }
        }

        send(DownloadEvent(request.id, error, errorCode, errorMessage, content, chapter))
    }

    internal fun send(downloadEvent: DownloadEvent) {
        downloadEventBus.send(downloadEvent)
    }

    private fun getDownload(request: DownloadRequest): Download? {
        return synchronized(this.downloads, {
            this.downloads.firstOrNull() { it.request.id == request.id }
        })
    }

    private fun getDownloadsFor(request: DownloadRequest): List<Download> =
            synchronized(this.downloads, {
                this.downloads.filter { it.request.id == request.id || it.request.contentId == request.contentId }
            })

    /**
     * Removes the content's files and persisted record. If nothing matching is active, the record
     * is deleted before the file removal too. A file-delete IOException is only printed, and
     * cancel itself sends no event.
     */
    private fun cancel(request: DownloadRequest) {
        val content = Content(request.contentId)

        if (downloading(request)) {
            getDownloadsFor(request).forEach { it.cancel() }
        } else {
            persistenceEngine.delete(content)
        }

        try {
            storageManager.delete(content)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        persistenceEngine.delete(content)
    }

    // The requested chapter comes first; the chapters after it follow, and for TO_END_WRAP
    // the chapters before it are appended after those.
    private fun getChapters(request: DownloadRequest): List<Chapter> {

        // `i` is the insertion index for the next chapter after the requested one. It resets to 1
        // when the match is found, so later chapters land right after it and before any wrapped
        // earlier ones.
        var hit = false
        var i = 0

        val chapters = mutableListOf<Chapter>()

        // Trace for chapters 1..5 with a request for 3 and TO_END_WRAP: [1], [1,2], then 3 goes to
        // the front [3,1,2], then 4 at index 1 and 5 at index 2 give [3,4,5,1,2]. TO_END gives
        // [3,4,5] and SINGLE gives [3]. If nothing matches, TO_END and SINGLE return empty and
        // TO_END_WRAP returns every chapter in order.
        for (it in persistenceEngine.getChapters(request.contentId).toBlocking().first()) {
            if (request.part == it.part && request.chapter == it.chapter) {
                chapters.add(0, it)
                if (request.type == DownloadRequest.Type.SINGLE) {
                    break
                }
                hit = true
                i = 1
            } else {
                when (request.type) {
                    DownloadRequest.Type.TO_END_WRAP -> {
                        chapters.add(i, it)
                        i++
                    }
                    DownloadRequest.Type.TO_END -> {
                        if (hit) {
                            chapters.add(i, it)
                            i++
                        }
                    }
                    else -> {}
                }
            }
        }

        return chapters
    }

    /**
     * Returns the persistence update result, or -1 without touching persistence when contentId or
     * chapter is null.
     */
    private fun updateStatus(contentId: String?, chapter: Chapter?, status: DownloadStatus): Int {
        return if (contentId != null && chapter != null) {
            persistenceEngine.update(contentId, chapter,
                    DatabaseHelper.ChapterBuilder()
                            .downloadStatus(status)
                            .build())
        } else {
            -1
        }
    }

    /**
     * Clears persisted data only. Active Downloads and stored files are left as they are.
     */
    fun deleteAll() {
        persistenceEngine.clear()
    }

    /**
     * An active download is told to pause itself. Otherwise, only chapters in the request's range
     * that are DOWNLOADING or QUEUED are marked PAUSED in persistence, and other statuses stay
     * unchanged.
     */
    private fun pause(request: DownloadRequest) =
            if (downloading(request)) {
                "Found download request ${request.id} with action ${request.action} in downloads... Getting and pausing."

                getDownloadsFor(request).forEach {
                    it.pause()
                }
            } else {
                getChapters(request).forEach {
                    "${it.friendlyName()} is ${it.downloadStatus}"

                    if (it.downloadStatus == DownloadStatus.DOWNLOADING
                            || it.downloadStatus == DownloadStatus.QUEUED) {
                        updateStatus(request.contentId, it, DownloadStatus.PAUSED)
                    }
                }
            }

    /**
     * Uses DownloadRequest equality, not the id-or-contentId match used by downloading(request).
     */
    fun exists(downloadRequest: DownloadRequest) = downloadRequests().contains(downloadRequest)

    private fun downloading(contentId: String) = synchronized(downloads, {
        this.downloads.any { it.request.contentId == contentId }
    })

    /**
     * Also equality-based, so a START request that is not equal to any active one passes even if
     * its content is already being downloaded.
     */
    private fun haveRequest(request: DownloadRequest): Boolean = downloadRequests().contains(request)

    /**
     * Marks the chapter DOWNLOADING and records the content's audio directory path before
     * announcing DOWNLOAD_STARTED with the part and chapter totals.
     */
    fun downloadStarted(downloadRequest: DownloadRequest, chapter: Chapter, totalParts: Int, totalChapters: Int) {
        updateStatus(downloadRequest.contentId, chapter, DownloadStatus.DOWNLOADING)
        persistenceEngine.setCurrentAudioRoot(downloadRequest.contentId, storageManager.getAudioDir(downloadRequest.contentId).absolutePath)
        send(DownloadEvent(downloadRequest.id, false, DownloadEvent.DOWNLOAD_STARTED, "Download started.",
                Content(downloadRequest.contentId), chapter, totalParts, totalChapters))
    }

    /**
     * The chapter event is always sent first. The manager then blocks on the content-wide status
     * to decide whether the whole content is finished.
     */
    fun downloadComplete(download: Download, content: Content?, chapter: Chapter, totalParts: Int, totalChapters: Int) {
        "Download complete called for ${download.request}"
        val event = DownloadEvent(download.request.id,false, DownloadEvent.CHAPTER_DOWNLOAD_COMPLETED, "Chapter download complete.", content, chapter, totalParts, totalChapters)
        persistenceEngine.setCurrentAudioRoot(download.request.contentId, storageManager.getAudioDir(download.request.contentId).absolutePath)
        send(event)

        var status = persistenceEngine.status(download.request.contentId).toBlocking().first()

        if (status == DownloadStatus.DOWNLOADED) {
            send(DownloadEvent(download.request.id,false, DownloadEvent.CONTENT_DOWNLOAD_COMPLETED, "Content download complete.", content, chapter, totalParts, totalChapters))
            remove(download.request)
        }

        // A SINGLE request ends when its own chapter completes. If the content check above already
        // removed it, this second remove finds nothing and does nothing.
        if (download.request.type == DownloadRequest.Type.SINGLE
                && download.request.part == chapter.part
                && download.request.chapter == chapter.chapter) {
            remove(download.request)
        }
    }

    /**
     * Precondition: the event must carry content, because `!!` throws NullPointerException
     * otherwise. The chapter is reset to NOT_DOWNLOADED before the failure is forwarded to
     * listeners.
     */
    internal fun downloadFailed(downloadEvent: DownloadEvent) {
        downloadRequest(downloadEvent.id)?.let {
            remove(it)
        }
        updateStatus(downloadEvent.content!!.id, downloadEvent.chapter, DownloadStatus.NOT_DOWNLOADED)
        send(downloadEvent)
    }

    /**
     * Applies the status through updateChapters for the whole Content rather than for one chapter,
     * and returns the persistence result.
     */
    internal fun updateStatus(content: Content, status: DownloadStatus): Int {
        return persistenceEngine.updateChapters(content, DatabaseHelper.ChapterBuilder()
                .downloadStatus(status)
                .build())
    }

    fun downloaded(contentId: String): Observable<Float> = persistenceEngine.getDownloadedPercentage(contentId)

    fun size(contentId: String): Observable<Long> = persistenceEngine.size(contentId)

    internal fun events(): Observable<DownloadEvent> =
            downloadEventBus.toObserverable()

    /**
     * A null id passes every event. Otherwise an event passes when its own id or its content's id
     * equals the given id, so one filter serves both request ids and content ids.
     */
    internal fun events(id: String?): Observable<DownloadEvent> =
            downloadEventBus.toObserverable()
                    .filter {
                        val contentId = it.id
                        val content = it.content
                        id == null
                                || (contentId != null && contentId == id)
                                || (content != null && content.id != null && content.id == id)
                    }

    fun status(contentId: String): Observable<DownloadStatus> =
            persistenceEngine.status(contentId)

    fun status(contentId: String, chapter: Chapter): Observable<DownloadStatus> =
            persistenceEngine.status(contentId, chapter)

    private fun add(request: DownloadRequest, download: Download) =
            synchronized(downloads, {
                "Adding request: $request to queue"
                this.downloads.add(download)
            })

    /**
     * first{} throws NoSuchElementException when no entry has this id. Catching it makes removing
     * an unknown or already-removed request a no-op. Only the first entry with that id is removed.
     */
    private fun remove(request: DownloadRequest) {
        synchronized(downloads, {
            "Removing request: $request from queue"
            try {
                this.downloads.remove(this.downloads.first() { it.request.id == request.id })
            } catch (e: NoSuchElementException) {
                "Tried to remove non-existing download for request $request"
            }
        })
    }

    internal fun download(downloadRequest: DownloadRequest): Observable<DownloadEvent> {

        return if (!haveRequest(downloadRequest)) {
            val download = Download(context, audioEngineService, persistenceEngine, this, storageManager, downloadRequest)
            "Adding $downloadRequest to download queue"
            // Added before start(), so callbacks fired while the download runs can find and remove
            // the entry.
            add(downloadRequest, download)
            download.start()

            // Returns the unfiltered event stream. process() discards this return value, so it
            // matters only to direct callers.
            events()
        } else {
            val event = DownloadEvent(downloadRequest.id, true, DownloadEvent.CHAPTER_ALREADY_DOWNLOADING,
                    "Download request already exists for this content.",
                    Content(downloadRequest.contentId),
                    Chapter(downloadRequest.contentId, downloadRequest.part, downloadRequest.chapter))
            send(event)

            // The event is both published on the bus and prepended with startWith, so a subscriber
            // to the returned Observable sees it even though it was sent before subscribing.
            events(downloadRequest.id).startWith(event)
        }

    }

    /**
     * The event's chapter comes from the request's part and chapter, not from the chapter that was
     * in progress.
     */
    fun downloadCancelled(downloadRequest: DownloadRequest, content: Content?) {
        remove(downloadRequest)
        send(DownloadEvent(downloadRequest.id, false, DownloadEvent.DOWNLOAD_CANCELLED,
                "Download cancelled.",
                content,
                Chapter(downloadRequest.contentId, downloadRequest.part, downloadRequest.chapter)))
    }

    /**
     * Drops the request, then marks the given chapter PAUSED and deletes its stored file. Chapters
     * in the request's range that are still DOWNLOADING or QUEUED get the same treatment.
     * File-delete failures are only printed, and the final event may carry a null chapter.
     */
    fun downloadPaused(downloadRequest: DownloadRequest, chapter: Chapter?) {
        remove(downloadRequest)

        chapter?.let {
            updateStatus(downloadRequest.contentId, it, DownloadStatus.PAUSED)
            try {
                storageManager.delete(Chapter(downloadRequest.contentId, it.part, it.chapter))
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        getChapters(downloadRequest).forEach {

            if (it.downloadStatus == DownloadStatus.DOWNLOADING
                    || it.downloadStatus == DownloadStatus.QUEUED) {
                updateStatus(downloadRequest.contentId, it, DownloadStatus.PAUSED)
                try {
                    storageManager.delete(Chapter(downloadRequest.contentId, it.part, it.chapter))
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        send(DownloadEvent(downloadRequest.id, false, DownloadEvent.DOWNLOAD_PAUSED,
                "Download paused.",
                Content(downloadRequest.contentId),
                chapter))
    }

}
