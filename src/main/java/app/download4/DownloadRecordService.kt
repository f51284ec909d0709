package app.download4

import app.loan.DownloadState
import app.util2.AppUtils
import reflect.LongRef
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DownloadRecordService {



    // Takes the next queued download and processes it when a queue listener is set
    private class DownloadDrainTask(private val service: DownloadRecordService) {
        fun run() {
            // poll() removes the head even when drainListener is null, and in that case the
            // download is not processed.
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
            // A cancelled call is not reported as an error; it is recognised by the exact message
            // "Canceled".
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
            // Release runs for every failure, cancelled or not, after any error report.
            service.releaseDownload(downloadRecord.fullRecordId, call.request().url.toString(), listenerQueueDownload)
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (response.isSuccessful) {
                var hasEnoughStorage: Boolean
                if (response.code() == 200) {
                    // OkHttp reports contentLength() as -1 when the length is unknown, so Started
                    // can carry -1.
                    downloadRecord.state.invoke(DownloadState.Started(response.body()!!.contentLength()))
                    val contentType = response.headers()["Content-type"]
                    // The header name matches case-insensitively, and the value matches by
                    // substring, so "application/pdf" counts.
                    if (contentType != null && contentType.contains("pdf")) {
                        service.markAsPdf(downloadRecord.fullRecordId)
                    }
                    // Keeps the larger of the two values; for example, -1 from the header and 5000
                    // expected gives 5000.
                    size.element = kotlin.math.max(response.body()!!.contentLength(), downloadRecord.totalResourceSize)
                    hasEnoughStorage = AppUtils.hasEnoughStorage(size.element)
                } else {
                    // Other 2xx codes, such as 206, signal Failed but still go on to the storage
                    // check below.
                    downloadRecord.state.invoke(DownloadState.Failed)
                    hasEnoughStorage = AppUtils.hasEnoughStorage(response.body()!!.contentLength())
                }

                if (hasEnoughStorage) {
                    service.startDownload(downloadRecord.fullRecordId, downloadRecord.state)
                } else {
                    val inputStream = response.body()?.byteStream()
                    if (!call.isCanceled && inputStream != null) {
                        // The copy runs on a new thread, so onResponse returns before the file is
                        // written.
                        Thread {
                            val ok = service.streamToFile(downloadRecord.fullRecordId, inputStream, downloadRecord.file, size.element, listenerQueueDownload, downloadRecord.state)
                            if (ok) {
                                val current = service.downloadedSizes[downloadRecord.fullRecordId] ?: 0L
                                // A short count means an incomplete file unless the expected size
                                // converts to 0; 3000 of 5000 bytes gives Interrupted.
                                if (current < size.element && size.element.toInt() != 0) {
                                    // This path clears the call and decrements activeCount
                                    // directly rather than calling releaseDownload.
                                    service.activeCalls.remove(call.request().url.toString())
                                    downloadRecord.state.invoke(DownloadState.Interrupted)
                                    listenerQueueDownload.invoke()
                                    service.activeCount--
                                } else {
                                    // Done is recorded before Completed is signalled and before
                                    // the slot is released.
                                    service.updateState(DownloadState2.Done(downloadRecord.fullRecordId, downloadRecord.checkoutId, size.element))
                                    downloadRecord.state.invoke(DownloadState.Completed)
                                    service.releaseDownload(downloadRecord.fullRecordId, call.request().url.toString(), listenerQueueDownload)
                                }
                            } else {
                                // When streaming fails, only the active-call entry is removed; no
                                // state callback or queue listener runs.
                                service.activeCalls.remove(call.request().url.toString())
                            }
                        }.start()
                    }
                }
            } else {
                // errorBody() is nullable, and calling toString() on null gives "null" rather than
                // throwing.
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
