/*
 * Downloads the audio chapters of one content item for a single DownloadRequest, in a coroutine on
 * Dispatchers.Default. start fetches content metadata and the playlist from audioEngineService,
 * stamps each chapter with the playlist token, orders the chapters, marks the requested ones
 * QUEUED in persistenceEngine, and then fetches each one with OkHttp into the file that
 * storageManager names. Progress comes back through update, since getClient hands this Download to
 * ProgressResponseBody; update reports percentages to downloadRequestManager and records the
 * chapter as DOWNLOADED when done. pause and cancel set flags and cancel both the in-flight call
 * and the job, and the chapter loop checks those flags between chapters. Failures go through
 * downloadFailed, and dequeueChapters resets any chapters left QUEUED or DOWNLOADING.
 */
package io.audioengine.mobile

import android.content.ContentValues
import android.content.Context
import android.net.ConnectivityManager
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.BufferedSink
import okio.buffer
import okio.sink
import rx.Observable
import rx.Subscriber
import retrofit2.HttpException

internal class Download(
    private val context: Context,
    private val audioEngineService: AudioEngineService,
    private val persistenceEngine: PersistenceEngine,
    private val downloadRequestManager: DownloadRequestManager,
    private val storageManager: StorageManager,
    internal val request: DownloadRequest
) : ProgressListener,
    CoroutineScope {

  /**
   * Set only by start; calling cancel or pause before start throws
   * UninitializedPropertyAccessException, because Kotlin does not allow a lateinit property to be
   * read before it is assigned.
   */
  lateinit var downloadJob: Job
  /**
   * Parent job for every coroutine launched from this scope, through coroutineContext.
   */
  var job: Job = Job()

  override val coroutineContext: CoroutineContext
    get() = Dispatchers.Default + job

  /**
   * Holds only the contentId until contentFromApi replaces it. It is sent with every progress and
   * failure event.
   */
  private var content: Content? = Content(request.contentId)
  /**
   * Token-stamped chapters in API order. inRequest and isStartingChapter walk this list, not
   * chapters.
   */
  private var playlist = ArrayList<Chapter>()
  /**
   * Chapters in download order, which is rotated for TO_END_WRAP.
   */
  private var chapters = ArrayList<Chapter>()
  private var client: OkHttpClient? = null
  private val okClientBuilder = OkHttpClient.Builder()
  private var downloadLocation: File? = null
  private var downloadCall: Call? = null
  private var response: Response? = null
  private var sink: BufferedSink? = null
  /**
   * Both values are kept across chapters, so downloadStarted receives the figures left from the
   * previous chapter's last update.
   */
  private var chapterPercentage: Int = 0
  private var contentPercentage: Int = 0
  private var currentChapter: Chapter? = null

  var isPaused = false
    private set

  var isCancelled = false
    private set

  var isRunning = false
    private set

  private val finished = false
  /**
   * Set to true by every failure path. Nothing in this class resets it.
   */
  var error = false

  fun start() {
    isRunning = true
    storageManager.verifyDownload(request.contentId)

    // Catches what the loop does not, such as HttpException from the two API calls or persistence
    // errors. No chapter is attached to these failures. The CancellationException thrown by pause
    // or cancel does not reach a CoroutineExceptionHandler.
    val handler = CoroutineExceptionHandler { _, throwable ->

      "CoroutineExceptionHandler - ${throwable.javaClass.name}: ${throwable.message}".d()
      var errorCode: Int
      if (throwable is HttpException) {
        errorCode = when (throwable.code()) {
          HttpURLConnection.HTTP_NOT_FOUND -> AudioEngineEvent.AUDIO_NOT_FOUND
          HttpURLConnection.HTTP_UNAUTHORIZED -> AudioEngineEvent.UNAUTHORIZED
          HttpURLConnection.HTTP_FORBIDDEN -> AudioEngineEvent.FORBIDDEN
          else -> AudioEngineEvent.HTTP_ERROR
        }
      } else {
        // A plain IOException reaching here comes from outside the per-chapter try block, which
        // handles its own IOExceptions.
        errorCode = when (throwable) {
          is IOException -> DownloadEvent.IO_ERROR
          else -> DownloadEvent.UNKNOWN_DOWNLOAD_ERROR
        }
      }
      error = true
      downloadFailed(errorCode, throwable.message ?: "Exception downloading audio. ", null)
    }

    downloadJob = launch(handler) {
      content = contentFromApi(request)
      content?.run { persistenceEngine.put(this) }
      val playlist = playlistFromApi(request)

      // add token specific to this download request to each chapter
      for (tempChapter in playlist.chapters) {
        val newChapter = Chapter(contentId = request.contentId,
                                 part = tempChapter.part,
                                 chapter = tempChapter.chapter,
                                 duration = tempChapter.duration,
                                 downloadStatus = tempChapter.downloadStatus,
                                 size = tempChapter.size,
                                 key = tempChapter.key,
                                 url = tempChapter.url,
                                 playlistToken = playlist.token)
        this@Download.playlist.add(newChapter)
      }

      "Got playlist. Has ${this@Download.playlist.size} chapters. Creating chapter array...".d()

      // Inserting at index i rotates the list so that the requested chapter comes first and the
      // chapters before it go to the end. For example, with A,B,C,D and a request for C: A goes to
      // 0 and B to 1, giving [A,B]. C then resets i and goes to 0, giving [C,A,B], and D goes to
      // 1, giving [C,D,A,B].
      if (request.type == DownloadRequest.Type.TO_END_WRAP) {
        var i = 0
        for (chapter in playlist.chapters) {
          if (chapter.part == request.part
              && chapter.chapter == request.chapter) {
            // This is where we begin wrapping around to beginning of content
            i = 0
          }
          chapters.add(i++,
                       Chapter(contentId = request.contentId,
                               part = chapter.part,
                               chapter = chapter.chapter,
                               duration = chapter.duration,
                               downloadStatus = chapter.downloadStatus,
                               size = chapter.size,
                               key = chapter.key,
                               url = chapter.url,
                               playlistToken = playlist.token))
        }
      } else {
        for (chapter in playlist.chapters) {
          chapters.add(Chapter(contentId = request.contentId,
                               part = chapter.part,
                               chapter = chapter.chapter,
                               duration = chapter.duration,
                               downloadStatus = chapter.downloadStatus,
                               size = chapter.size,
                               key = chapter.key,
                               url = chapter.url,
                               playlistToken = playlist.token))
        }
      }

      "Created array of ${chapters.size} chapters. Filtering next...".d()
      // Marks chapters QUEUED before any download starts, so that dequeueChapters can find them if
      // the run stops early.
      queueChapters(chapters)

      for (chapter in chapters) {

        // Pause and cancel only take effect here, between chapters. A running chapter is stopped
        // by the cancelled call instead.
        if (isPaused || isCancelled) {
          break
        }

        if (inRequest(chapter)) {

          if (alreadyDownloaded(chapter)) {
            // Both sizes come from the same query, so update computes 100 percent, or 0 for a size
            // of 0. done is false, so nothing is rewritten.
            val chapterFileSize = persistenceEngine.size(request.contentId, chapter.part, chapter.chapter).toBlocking().first()
            val fileSize = persistenceEngine.size(request.contentId, chapter.part, chapter.chapter).toBlocking().first()
            update(this@Download, chapter, chapterFileSize, fileSize, false)
            downloadRequestManager.downloadComplete(this@Download,
                                                    content,
                                                    chapter,
                                                    100,
                                                    persistenceEngine.getDownloadedPercentage(request.contentId).toBlocking().first().toInt())
          } else {

            if (downloadAllowed()) {

              "Chapter ${chapter.friendlyName()} is in request and not already downloaded. Proceeding with download.".d()
              currentChapter = chapter

              // A chapter without a url is skipped without any event.
              val url = chapter.url ?: continue
              val finalUrl = url
              val requestFromUrl = Request.Builder().url(finalUrl).build()

              // A new client is built for each chapter so that the progress interceptor reports
              // the right chapter.
              client = getClient(chapter)
              downloadRequestManager.downloadStarted(request, chapter, chapterPercentage, contentPercentage)

              try {

                var errorCode: Int
                downloadLocation = storageManager.getAudioFile(request.contentId, chapter)
                downloadLocation?.parentFile?.mkdirs()
                "Download location will be ${downloadLocation?.absolutePath}".d()

                // Downloading goes ahead only once mkdirs has produced, or already found, the
                // parent directory.
                val exists = downloadLocation != null
                    && downloadLocation?.parentFile != null
                    && downloadLocation?.parentFile?.exists() as Boolean
                if (exists) {
                  downloadCall = client!!.newCall(requestFromUrl)
                  response = FirebasePerfOkHttpClient.execute(downloadCall as Call)
                  if ((response as Response).isSuccessful) writeResponseToFile(response as Response, downloadLocation!!)
                  else {
                    // The error body is read and discarded before the failure is reported.
                    val res = (response as Response).body
                    res?.string()
                    error = true
                    errorCode = DownloadEvent.ERROR_DOWNLOADING_FILE
                    downloadFailed(errorCode, (response as Response).message, chapter)
                  }
                } else {
                  errorCode = DownloadEvent.ERROR_DOWNLOADING_FILE
                  error = true
                  downloadFailed(errorCode, "Download location does not exist! Check storage and try again.", chapter)
                }
              } catch (e: IOException) {
                "Paused? $isPaused, Cancelled? $isCancelled".d()
                // Cancelling downloadCall from pause or cancel shows up here as an IOException,
                // which is not reported as a failure.
                if (isPaused || isCancelled) {
                  e.message
                } else {
                  error = true
                  val errorCode: Int = when {
                    // The category is chosen by matching text in the exception message. For
                    // example, "No space left on device" maps to NOT_ENOUGH_SPACE_ERROR, and
                    // anything unmatched maps to ERROR_DOWNLOADING_FILE.
                    e.message!!.contains("No space left on device") -> DownloadEvent.NOT_ENOUGH_SPACE_ERROR
                    e.message!!.contains("Connection timed out") || e.message!!.contains("Unable to resolve host") || e.message!!.contains("I/O error during system call, Software caused connection abort") -> AudioEngineEvent.NETWORK_ERROR
                    else -> DownloadEvent.ERROR_DOWNLOADING_FILE
                  }
                  downloadFailed(errorCode, e.message!!, chapter)
                }

                // The loop carries on to the next chapter after this, unless the pause or cancel
                // flags stop it.
                dequeueChapters()
              }

            } else {
              error = true
              val errorCode = AudioEngineEvent.RESTRICTED_TO_WIFI
              downloadFailed(errorCode, "Wifi downloads only. Check wifi connection.", chapter)
              dequeueChapters()
            }

          }
        }
      }

      // Runs after the last chapter or a break. Chapters already DOWNLOADED are not matched by the
      // reset.
      dequeueChapters()
    }
  }

  /**
   * Reports the cancellation with the content, while pause reports the current chapter. Both then
   * stop the network call and the job.
   */
  fun cancel() {
    isCancelled = true
    isRunning = false
    downloadRequestManager.downloadCancelled(request, content)
    downloadCall?.cancel()
    downloadJob.cancel()
  }

  fun pause() {
    isPaused = true
    isRunning = false
    downloadRequestManager.downloadPaused(request, currentChapter)
    downloadCall?.cancel()
    downloadJob.cancel()
  }

  /**
   * Lets callers write contentId in download to match on the request's content.
   */
  operator fun contains(contentId: String): Boolean {
    return request.contentId == contentId
  }

  /**
   * Matches against the ordered chapters list using the equality of Chapter.
   */
  operator fun contains(chapter: Chapter): Boolean {
    return chapters.contains(chapter)
  }

  /**
   * Example: bytesRead 2500 of contentLength 10000 gives chapterPercentage 25. contentPercentage
   * adds to the stored total the chapter percentage scaled by the chapter's share from
   * getPercentageOfTotalSize. So with a share of 0.2 and a stored total of 40, the result is 40 +
   * 5 = 45.
   */
  override fun update(download: Download,
                      chapter: Chapter,
                      bytesRead: Long,
                      contentLength: Long,
                      done: Boolean) {
    chapterPercentage = (if (contentLength == 0L) 0 else 100 * bytesRead / contentLength).toInt()
    val totalPercentage = persistenceEngine.getDownloadedPercentage(request.contentId).toBlocking().first().toInt()
    val totalPercentageFromSize = persistenceEngine.getPercentageOfTotalSize(request.contentId,
                                                                             chapter.part,
                                                                             chapter.chapter).toBlocking().first()
    contentPercentage = totalPercentage + (chapterPercentage * totalPercentageFromSize).toInt()

    // Notify activities/fragments internally that download has progress change
    downloadRequestManager.send(DownloadEvent(id = request.id,
                                              code = DownloadEvent.DOWNLOAD_PROGRESS_UPDATE,
                                              content = content,
                                              chapter = chapter,
                                              chapterPercentage = chapterPercentage,
                                              contentPercentage = contentPercentage))


    if (done) {
      val values = ContentValues()
      values.put("path", downloadLocation!!.toURI().toString())
      values.put("key", chapter.key)
      values.put("playlistToken", chapter.playlistToken)
      values.put("downloadStatus", DownloadStatus.DOWNLOADED.toString())
      persistenceEngine.update(request.contentId, chapter, values)
      downloadRequestManager.downloadComplete(download,
                                              content,
                                              chapter.toBuilder()
                                                  .downloadStatus(DownloadStatus.DOWNLOADED)
                                                  .url(downloadLocation!!.toURI().toString().replace("file:/", "file:///"))
                                                  .build(),
                                              chapterPercentage,
                                              contentPercentage)
    }
  }

  /**
   * With restrictToWifi unset, downloads go ahead on any connection.
   */
  private fun downloadAllowed(): Boolean {
    if (request.restrictToWifi) {
      wifiConnected()
      return wifiConnected()
    }
    return true
  }

  /**
   * Uses the Wi-Fi NetworkInfo from ConnectivityManager. A null result counts as not connected.
   */
  private fun wifiConnected(): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
    return ni?.isConnected ?: false
  }

  /**
   * The result of suspending calls on audioEngineService. A non-2xx response surfaces as an
   * HttpException in the start handler.
   */
  private suspend fun playlistFromApi(request: DownloadRequest): Playlist {
    return audioEngineService.playlist(request.contentId,
                                       PlaylistRequest(request.licenseId,
                                                       DEFAULT_PLAYLIST_PAGE_SIZE))
  }

  private suspend fun contentFromApi(request: DownloadRequest): Content {
    return audioEngineService.content(request.contentId).content
  }

  // Check if file for requested chapter/part/contentId is already downloaded
  private fun alreadyDownloaded(chapter: Chapter): Boolean {
    "Checking if ${chapter.friendlyName()} is already downloaded.".d()
    "Download status is ${persistenceEngine.status(request.contentId, chapter).toBlocking().first()}".d()
    // Queries the stored status synchronously on each call. The result is true only for
    // DOWNLOADED, so QUEUED or DOWNLOADING chapters are fetched again.
    return persistenceEngine.status(request.contentId, chapter).toBlocking().first() == DownloadStatus.DOWNLOADED
  }

  private fun queueChapters(chapters: ArrayList<Chapter>) {
    for (chapter in chapters) {
      if (inRequest(chapter)) {
        if (!alreadyDownloaded(chapter)) {
          "Queueing chapter $chapter".d()
          queueChapter(chapter)
        }
      }
    }
  }

  /**
   * Writes the status by enum name, as dequeueChapters does, whereas update uses toString.
   */
  private fun queueChapter(chapter: Chapter) {
    val values = ContentValues()
    values.put("downloadStatus", DownloadStatus.QUEUED.name)
    persistenceEngine.update(request.contentId, chapter, values)
  }

  /**
   * Takes one snapshot of the stored chapters and resets every QUEUED or DOWNLOADING chapter to
   * NOT_DOWNLOADED in a single update. Errors are ignored.
   */
  private fun dequeueChapters() {
    persistenceEngine.getChapters(request.contentId)
        .take(1)
        .flatMap { chapters -> Observable.from(chapters) }
        .filter { chapter -> chapter.downloadStatus == DownloadStatus.DOWNLOADING || chapter.downloadStatus == DownloadStatus.QUEUED }
        .toList()
        .subscribe(object : Subscriber<List<Chapter>>() {
          override fun onCompleted() {}

          override fun onError(errors: Throwable) {}

          override fun onNext(chapters: List<Chapter>) {
            val values = ContentValues()
            values.put("downloadStatus", DownloadStatus.NOT_DOWNLOADED.name)
            persistenceEngine.update(request.contentId, chapters, values)
          }
        })
  }

  // Check if chapter is part of current download request
  private fun inRequest(chapter: Chapter): Boolean {
    // For SINGLE, only the starting chapter matches; any other chapter goes through the loop and
    // falls through to false. For TO_END, a chapter matches if it is the starting chapter or
    // appears after it in playlist order. For TO_END_WRAP, the condition holds at the first
    // playlist entry that is not the starting chapter, so every chapter matches once such an entry
    // exists.
    var found = false

    if (request.type == DownloadRequest.Type.SINGLE && isStartingChapter(chapter)) {
      found = true
    } else {
      var collecting = false
      for (c in playlist) {
        if (isStartingChapter(c)) {
          if (c == chapter) {
            // Found the chapter to look for
            return true
          }
          collecting = true
          continue
        }
        // Once we get to collecting, subsequent downloads are requested down to END of content
        if (request.type == DownloadRequest.Type.TO_END && collecting && c == chapter
            || request.type == DownloadRequest.Type.TO_END_WRAP) {
          return true
        }
      }
    }

    return found
  }

  private fun isStartingChapter(chapter: Chapter): Boolean {
    var startingChapter: Boolean
    // When the request names neither part nor chapter, the first playlist chapter is the start.
    if (request.part == DownloadRequest.CHAPTER_NOT_SET && request.chapter == DownloadRequest.CHAPTER_NOT_SET) {
      startingChapter = chapter == playlist[0]  // return true if matching first chapter of playlist
    } else {
      startingChapter = chapter.part == request.part && chapter.chapter == request.chapter // return true if matching partChapter
    }
    return startingChapter
  }

  /**
   * For SINGLE, only the requested part and chapter are reset; every other type resets the whole
   * content. The listener is notified first.
   */
  private fun downloadFailed(errorCode: Int, message: String, chapter: Chapter?) {
    downloadRequestManager.downloadFailed(DownloadEvent(
        id = request.id,
        isError = true,
        code = errorCode,
        message = message,
        content = content,
        chapter = chapter))
    if (request.type == DownloadRequest.Type.SINGLE) {
      persistenceEngine.resetDownloadStatus(request.contentId,
                                            request.part,
                                            request.chapter)
    } else {
      persistenceEngine.resetDownloadStatus(request.contentId)
    }
  }

  /**
   * The builder is shared across chapters, so clearing it first stops earlier chapters' progress
   * interceptors from stacking up. The response body is replaced by a ProgressResponseBody that is
   * tied to this chapter.
   */
  private fun getClient(chapter: Chapter): OkHttpClient {
    okClientBuilder.interceptors().clear()
    okClientBuilder.addInterceptor { chain ->
      val originalResponse = chain.proceed(chain.request())
      originalResponse.newBuilder()
          .body(ProgressResponseBody(originalResponse.body!!,
                                     this@Download, this@Download, chapter))
          .build()
    }
    return okClientBuilder.build()
  }

  /**
   * Streams the whole body into the file. The sink and response are closed even when writing
   * fails, and the IOException is rethrown for the chapter loop to classify.
   */
  @Throws(IOException::class)
  private fun writeResponseToFile(response: Response, downloadLocation: File) {
    sink = downloadLocation.sink().buffer()
    try {
      response.body?.source()?.let { sink!!.writeAll(it) }
    } catch (e: IOException) {
      "Exception writing file to disk. ${e.message}".d()
      throw e
    } finally {
      sink!!.close()
      response.close()
    }
  }

  private companion object {

    /**
     * Sent with every playlist request in playlistFromApi.
     */
    const val DEFAULT_PLAYLIST_PAGE_SIZE = 20480

  }

}
