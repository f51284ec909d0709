/*
 * Runs loan downloads over HTTP. startDownload wraps a URL in a Retrofit call and queues it, and
 * drain moves queued calls into at most MAX_ACTIVE running slots. Each call's DownloadCallback
 * copies the body to disk on its own thread, then releaseDownload frees the slot and drains again.
 * Running calls are tracked by request URL in activeCalls and activeRecords, while activeCount,
 * changed under the service's monitor, gates new starts. Progress goes both to the shared state
 * flow and to each record's callback; createFile fetches synchronously outside the queue, and the
 * audio methods drive the audio engine instead.
 */
package app.download4

import app.loan.DownloadState
import app.loan.Outcome
import io.audioengine.mobile.AudioEngine
import io.audioengine.mobile.DownloadEvent
import io.audioengine.mobile.DownloadRequest
import util.AppUtils
import reflect.LongRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import velvitro.reader.utils.network.download.DownloadService
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Queue
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Downloads loan files one queue at a time (at most MAX_ACTIVE at once), writes them to their
 * destination and reports each record's progress as DownloadRecordState (observeDownloadState) and to
 * the caller's DownloadState callback.
 */
class DownloadRecordService {

    /**
     * Records waiting for a slot; drain polls from the head, so downloads start in the order they
     * were queued.
     */
    internal val downloadQueue: Queue<DownloadRecord> = ConcurrentLinkedQueue()
    /**
     * drain's tasks hand this to processDownload as the hook each DownloadCallback runs after its
     * slot frees; a polled record is only started while it is non-null.
     */
    internal var drainListener: (() -> Unit)? = null
    /**
     * Running calls keyed by request URL; an entry being present is what lets releaseDownload
     * decrement activeCount, so each URL frees its slot once.
     */
    internal val activeCalls: MutableMap<String, Call<ResponseBody>> = ConcurrentHashMap()
    /**
     * Running byte total per record id, written on every chunk by streamToFile and cleared by
     * deleteAudioDownload.
     */
    internal val downloadedSizes: MutableMap<String, Long> = ConcurrentHashMap()
    @Volatile internal var activeCount = 0
    /**
     * Request URL to record id for running calls; isTransferring and cancel read it, and
     * releaseDownload removes the entry.
     */
    private val activeRecords: MutableMap<String, String> = ConcurrentHashMap()
    /**
     * Record ids whose 200 reply carried a content type containing pdf.
     */
    private val pdfRecords: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /**
     * No replay and 64 extra buffer slots: collectors see only states emitted after they
     * subscribe, and tryEmit drops a state when the buffer is full.
     */
    private val states = MutableSharedFlow<DownloadRecordState>(extraBufferCapacity = 64)
    /**
     * One client shared by every Retrofit service built in startDownload and by createFile.
     */
    private val client = OkHttpClient()

    init {
        drainListener = { drain() }
    }

    fun observeDownloadState(): Flow<DownloadRecordState> = states

    /** Queues the file at url for dest; the download starts when a slot is free. */
    fun startDownload(
        fullRecordId: String, url: String, dest: File, streamIndex: Int, offset: Long,
        totalSize: Long, isFree: Boolean, callback: (DownloadState) -> Unit
    ) {
        // Retrofit needs a base URL, so the target is resolved to its scheme and host with path /,
        // and the full url is passed to download; a malformed url makes toHttpUrl throw.
        val service = Retrofit.Builder().baseUrl(url.toHttpUrl().resolve("/")!!).client(client).build()
            .create(DownloadService::class.java)
        // The call is only built here, not sent; streamIndex becomes the record's checkoutId,
        // which Done reports later.
        downloadQueue.add(DownloadRecord(service.download("", url), fullRecordId, totalSize, streamIndex, dest, callback))
        updateState(DownloadRecordState.Loading(fullRecordId))
        // Starts the download at once if fewer than MAX_ACTIVE are running; otherwise it waits in
        // the queue.
        drain()
    }

    fun isTransferring(fullRecordId: String): Boolean =
        activeRecords.containsValue(fullRecordId) || downloadQueue.any { it.fullRecordId == fullRecordId }

    /** Stops the download of url for this record, running or queued. */
    fun stopDownload(fullRecordId: String, url: String) {
        // Only queued entries for this record and this exact URL leave the queue; other parts of
        // the same record stay queued.
        downloadQueue.removeAll { it.fullRecordId == fullRecordId && it.call.request().url.toString() == url }
        // A call still awaiting its reply ends in onFailure after this, which frees the slot.
        activeCalls[url]?.cancel()
        // Emitted whether or not anything was found to stop.
        updateState(DownloadRecordState.Cancelled(fullRecordId))
    }

    /** Downloads url into file at once (blocking): Completed when the whole body was written. */
    fun createFile(fullRecordId: String, url: String, file: File): DownloadState = try {
        // Bypasses the queue and slot count and blocks the calling thread until the body is
        // copied; use closes the response on every path.
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body
            when {
                // Any non-2xx reply becomes Error with the HTTP reason phrase.
                !response.isSuccessful || body == null -> DownloadState.Error(Outcome.Failed, response.message)
                // No progress callbacks are given; an unknown length of -1 only keeps the flow's
                // percent at 0.
                streamToFile(fullRecordId, body.byteStream(), file, body.contentLength(), {}, {}) -> DownloadState.Completed
                else -> DownloadState.Error(Outcome.Failed, "")
            }
        }
    } catch (e: IOException) {
        // Network failures from execute land here; write failures are caught inside streamToFile
        // and give the empty-message Error above.
        DownloadState.Error(Outcome.Failed, e.message ?: "")
    }

    /**
     * Downloads an audiobook through the audio engine (content contentId under license licenseId),
     * from part firstChunk and chapter lastChunk on; its events come back as DownloadState, and
     * the finished download is reported under the loan's checkout id (streamIndex).
     */
    fun enqueueDownload(
        fullRecordId: String, streamIndex: Int, contentId: String, firstChunk: Int, lastChunk: Int,
        licenseId: String, callback: (DownloadState) -> Unit
    ) {
        // Without a started engine the caller gets Error at once and no Loading state is emitted.
        val engine = AudioEngine.instance?.downloadEngine
            ?: return callback(DownloadState.Error(Outcome.Failed, "audio engine not started"))
        updateState(DownloadRecordState.Loading(fullRecordId))
        engine.download(audioRequest(contentId, licenseId, firstChunk, lastChunk)).subscribe({ event ->
            val total = event.content?.size ?: 0L
            when {
                // Checked before isError so an out-of-space event is reported as NotEnoughSpace
                // even if it is also flagged as an error.
                event.code == DownloadEvent.NOT_ENOUGH_SPACE_ERROR -> {
                    updateState(DownloadRecordState.Error(fullRecordId, DownloadState.NotEnoughSpace))
                    callback(DownloadState.NotEnoughSpace)
                }
                event.isError -> {
                    updateState(DownloadRecordState.Error(fullRecordId, DownloadState.Failed, event.message ?: ""))
                    callback(DownloadState.Error(Outcome.Failed, event.message ?: ""))
                }
                event.code == DownloadEvent.DOWNLOAD_STARTED -> callback(DownloadState.Started(total))
                event.code == DownloadEvent.DOWNLOAD_PROGRESS_UPDATE -> {
                    updateState(DownloadRecordState.Downloading(fullRecordId, event.contentPercentage))
                    // Percent becomes bytes for the callback: 200,000,000 total at 25 percent
                    // gives 50,000,000, while the flow gets the raw percent.
                    callback(DownloadState.InProgress(total * event.contentPercentage / 100))
                }
                event.code == DownloadEvent.CONTENT_DOWNLOAD_COMPLETED -> {
                    // Done carries streamIndex in the checkout id slot and the content size as the
                    // total.
                    updateState(DownloadRecordState.Done(fullRecordId, streamIndex, total))
                    callback(DownloadState.Completed)
                }
                // A pause and a cancel are reported alike; event codes not matched above are
                // ignored.
                event.code == DownloadEvent.DOWNLOAD_CANCELLED || event.code == DownloadEvent.DOWNLOAD_PAUSED -> {
                    updateState(DownloadRecordState.Cancelled(fullRecordId))
                    callback(DownloadState.Interrupted)
                }
            }
        }, { error ->
            updateState(DownloadRecordState.Error(fullRecordId, DownloadState.Failed, error.message ?: ""))
            callback(DownloadState.Error(Outcome.Failed, error.message ?: ""))
        })
    }

    /** Stops the audio engine's download of the audiobook. */
    fun stopAudioDownload(fullRecordId: String, contentId: String, licenseId: String) {
        // Sends a new request with a fresh random id and no part or chapter, not the one used by
        // enqueueDownload; Cancelled is emitted even when no engine is running.
        AudioEngine.instance?.downloadEngine?.cancel(audioRequest(contentId, licenseId))
        updateState(DownloadRecordState.Cancelled(fullRecordId))
    }

    /** Deletes the audiobook's downloaded files through the audio engine. */
    fun deleteAudioDownload(fullRecordId: String, contentId: String, licenseId: String) {
        AudioEngine.instance?.downloadEngine?.delete(audioRequest(contentId, licenseId))
        // The byte count is dropped but no state is emitted.
        downloadedSizes.remove(fullRecordId)
    }

    /**
     * Each call gets a new random request id; part and chapter default to CHAPTER_NOT_SET.
     */
    private fun audioRequest(
        contentId: String, licenseId: String,
        part: Int = DownloadRequest.CHAPTER_NOT_SET, chapter: Int = DownloadRequest.CHAPTER_NOT_SET
    ) = DownloadRequest(UUID.randomUUID().toString(), contentId, part, chapter, licenseId)

    /** Stops every running and queued download. */
    fun cancel() {
        // Queued records are dropped without any state being emitted for them; audio engine
        // downloads are not touched.
        downloadQueue.clear()
        // activeCount is not changed here; a slot frees only when that call's callback path
        // reaches releaseDownload.
        activeCalls.values.forEach { it.cancel() }
        // A record running under two URLs gets Cancelled twice.
        activeRecords.values.forEach { updateState(DownloadRecordState.Cancelled(it)) }
    }

    @Synchronized
    private fun drain() {
        // This and processDownload share one re-entrant monitor, so check and increment cannot
        // interleave with another drain; with 0 running and 3 queued, two start and the third
        // waits for a release to drain again.
        while (activeCount < MAX_ACTIVE && downloadQueue.isNotEmpty()) DownloadDrainTask(this).run()
    }

    @Synchronized
    internal fun processDownload(download: DownloadRecord, listener: () -> Unit) {
        // Keyed by URL so releaseDownload and stopDownload find this call by the same string.
        val url = download.call.request().url.toString()
        activeCalls[url] = download.call
        activeRecords[url] = download.fullRecordId
        // Counted before enqueue, which returns at once; the reply arrives later on a
        // DownloadCallback holding a fresh LongRef.
        activeCount++
        download.call.enqueue(DownloadCallback(download, this, LongRef(), listener))
    }

    internal fun updateState(state: DownloadRecordState) {
        // The result is ignored, so a state refused by a full buffer is lost.
        states.tryEmit(state)
    }

    internal fun markAsPdf(fullRecordId: String) {
        pdfRecords.add(fullRecordId)
    }

    /** Frees the slot of a finished or failed call (once) and lets the queue go on. */
    internal fun releaseDownload(fullRecordId: String, url: String, listener: () -> Unit) {
        // Removed outside the lock; only the activeCalls removal below decides whether a slot is
        // freed.
        activeRecords.remove(url)
        // onFailure may release one call twice, once via reportError; the second finds no entry
        // and leaves the count alone.
        synchronized(this) { if (activeCalls.remove(url) != null) activeCount-- }
        // Runs after every release, even a repeated one; the default listener calls drain to start
        // waiting records.
        listener.invoke()
    }

    internal fun reportError(
        fullRecordId: String, message: String, url: String, error: Throwable?,
        listener: () -> Unit, state: (DownloadState) -> Unit
    ) {
        updateState(DownloadRecordState.Error(fullRecordId, DownloadState.Failed, message))
        state.invoke(DownloadState.Error(Outcome.Failed, message))
        releaseDownload(fullRecordId, url, listener)
    }

    internal fun reportNotEnoughSpace(download: DownloadRecord, url: String, listener: () -> Unit) {
        // The reply is dropped unread once storage is short.
        download.call.cancel()
        updateState(DownloadRecordState.Error(download.fullRecordId, DownloadState.NotEnoughSpace))
        download.state.invoke(DownloadState.NotEnoughSpace)
        releaseDownload(download.fullRecordId, url, listener)
    }

    /** Copies the body to file, reporting the percent as it grows; false when writing fails. */
    internal fun streamToFile(
        fullRecordId: String, input: InputStream, file: File, expectedSize: Long,
        listener: () -> Unit, state: (DownloadState) -> Unit
    ): Boolean = try {
        // If making the folders fails, opening the file throws an IOException and the method
        // returns false.
        file.parentFile?.mkdirs()
        var total = 0L
        // Starts below 0 so the first chunk always reports, even at 0 percent.
        var lastPercent = -1
        // Both streams close on every exit; the file opens without append, so old contents are
        // replaced.
        input.use { source ->
            file.outputStream().use { out ->
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                while (true) {
                    val n = source.read(buffer)
                    if (n < 0) break
                    out.write(buffer, 0, n)
                    total += n
                    downloadedSizes[fullRecordId] = total
                    // 1,234 of 5,000 bytes gives 24; with an unknown length of 0 or -1 it stays 0,
                    // and it passes 100 if more bytes arrive than expected.
                    val percent = if (expectedSize > 0) (100 * total / expectedSize).toInt() else 0
                    // Reports only when the whole percent rises, at most once per percent however
                    // small the chunks.
                    if (percent > lastPercent) {
                        lastPercent = percent
                        updateState(DownloadRecordState.Downloading(fullRecordId, percent))
                        state.invoke(DownloadState.InProgress(total))
                    }
                }
            }
        }
        true
    } catch (e: IOException) {
        // Only the flow is told here; callers send the caller-facing Error themselves. Non-IO
        // exceptions propagate.
        updateState(DownloadRecordState.Error(fullRecordId, DownloadState.Failed, e.message ?: ""))
        false
    }

    private companion object {
        /**
         * A third queued download starts only after one of the two running ones is released.
         */
        const val MAX_ACTIVE = 2
    }

    // Takes the next queued download and processes it when a queue listener is set
    private class DownloadDrainTask(private val service: DownloadRecordService) {
        fun run() {
            val download = service.downloadQueue.poll()
            if (download != null && service.drainListener != null) {
                service.processDownload(download, service.drainListener!!)
            }
        }
    }

    /**
     * Handles one download's HTTP result; size.element carries the expected byte count into the copying
     * thread.
     */
    private class DownloadCallback(
        private val downloadRecord: DownloadRecord,
        private val service: DownloadRecordService,
        private val size: LongRef,
        private val listenerQueueDownload: () -> Unit
    ) : Callback<ResponseBody> {
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            StringBuilder().append("Error Downloaded ").append(t.message)
            // OkHttp fails a cancelled call with the message Canceled; those skip the error report
            // so a stop shows only Cancelled.
            if (t.localizedMessage != "Canceled") {
                service.reportError(
                    downloadRecord.fullRecordId,
                    t.localizedMessage ?: "",
                    call.request().url.toString(),
                    t,
                    listenerQueueDownload,
                    downloadRecord.state
                )
            }
            // Runs for every failure; after reportError has released, this second call finds no
            // activeCalls entry, so the count drops once.
            service.releaseDownload(downloadRecord.fullRecordId, call.request().url.toString(), listenerQueueDownload)
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (response.isSuccessful) {
                var hasEnoughStorage: Boolean
                // Only a plain 200 reports Started and sets the expected size.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    downloadRecord.state.invoke(DownloadState.Started(response.body()!!.contentLength()))
                    val contentType = response.headers()["Content-type"]
                    // Header names are matched ignoring case, so Content-Type matches; the pdf
                    // check is case-sensitive, e.g. application/pdf matches.
                    if (contentType != null && contentType.contains("pdf")) {
                        service.markAsPdf(downloadRecord.fullRecordId)
                    }
                    // The larger of reply length and loan total: a length of -1 with a total of
                    // 8,000,000 gives 8,000,000, used for storage, percent and Done.
                    size.element = kotlin.math.max(response.body()!!.contentLength(), downloadRecord.totalResourceSize)
                    hasEnoughStorage = AppUtils.hasEnoughStorage(size.element)
                } else {
                    // Other 2xx codes such as 206 send Failed, leave size.element at 0 so the
                    // percent stays 0, and check storage against the body length alone.
                    downloadRecord.state.invoke(DownloadState.Failed)
                    hasEnoughStorage = AppUtils.hasEnoughStorage(response.body()!!.contentLength())
                }

                if (!hasEnoughStorage) {
                    service.reportNotEnoughSpace(downloadRecord, call.request().url.toString(), listenerQueueDownload)
                } else {
                    val inputStream = response.body()?.byteStream()
                    // Copying runs only for a live call with a body stream; otherwise this
                    // callback ends here.
                    if (!call.isCanceled && inputStream != null) {
                        // A thread per download keeps the blocking copy off the callback thread;
                        // size.element is set before start, so the thread sees it.
                        Thread {
                            val ok = service.streamToFile(downloadRecord.fullRecordId, inputStream, downloadRecord.file, size.element, listenerQueueDownload, downloadRecord.state)
                            if (ok) {
                                // The file is checked against its own reply's length, not the
                                // loan's size: a media loan comes in parts, fetched side by side
                                // under the same record id. 3000 of 5000 bytes gives Interrupted.
                                if (downloadRecord.file.length() < response.body()!!.contentLength()) {
                                    // Frees the slot by hand; removing the activeCalls entry first
                                    // keeps a later release of this URL from decrementing again.
                                    service.activeCalls.remove(call.request().url.toString())
                                    downloadRecord.state.invoke(DownloadState.Interrupted)
                                    synchronized(service) { service.activeCount-- }
                                    listenerQueueDownload.invoke()
                                } else {
                                    // Done reports size.element, the expected size, not the bytes
                                    // written.
                                    service.updateState(DownloadRecordState.Done(downloadRecord.fullRecordId, downloadRecord.checkoutId, size.element))
                                    downloadRecord.state.invoke(DownloadState.Completed)
                                    service.releaseDownload(downloadRecord.fullRecordId, call.request().url.toString(), listenerQueueDownload)
                                }
                            } else {
                                // When streaming fails, the error is signalled and the slot is
                                // released so the queue goes on.
                                downloadRecord.state.invoke(DownloadState.Error(Outcome.Failed, ""))
                                service.releaseDownload(downloadRecord.fullRecordId, call.request().url.toString(), listenerQueueDownload)
                            }
                        }.start()
                    }
                }
            } else {
                // Non-2xx replies report Failed and free the slot through reportError.
                service.reportError(
                    downloadRecord.fullRecordId,
                    response.errorBody().toString(),
                    call.request().url.toString(),
                    null,
                    listenerQueueDownload,
                    downloadRecord.state
                )
            }
        }
    }
}
