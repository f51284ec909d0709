/*
 * Wraps an OkHttp ResponseBody so that reads from its source report download progress to a
 * listener. Each report carries the download and chapter given at construction, the bytes read so
 * far, the total length and whether the stream has ended. The length and content type come from
 * the wrapped body.
 */
package io.audioengine.mobile

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer
import okio.Source
import okhttp3.MediaType
import okhttp3.ResponseBody

internal class ProgressResponseBody (private val responseBody: ResponseBody, private val progressListener: ProgressListener, private val download: Download, private val chapter: Chapter) : ResponseBody() {

    private var bufferedSource: BufferedSource? = null
    /**
     * The length is read once, when the body is created, and is used for every percentage.
     */
    private val length = responseBody.contentLength()


    override fun source(): BufferedSource {
        // The wrapped source is created lazily and then reused, so its byte and percentage
        // counters keep running across calls.
        if (bufferedSource == null) {
            val upstream = responseBody.source()!!
            bufferedSource = source(upstream).buffer()
        }
        return bufferedSource!!
    }

    private fun source(source: Source): Source {
        return object : ForwardingSource(source) {
            var totalBytesRead: Long = 0
            var percentage: Int = 0
            var lastPercentage = 0

            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // A read of -1 marks end of stream and adds nothing to the total.
                totalBytesRead += if (bytesRead != -1L) bytesRead else 0L
                if (length != 0L) {
                    // For example, 250 of 1000 bytes gives 25. When the length is 0, the
                    // percentage keeps its last value.
                    percentage = (totalBytesRead * 100 / length).toInt()
                }
                // Reports only on a percentage change, but at 100 and at end of stream on every
                // read so the final end-of-stream read is always reported.
                if (percentage != lastPercentage  || percentage == 100 || bytesRead == -1L) {
                    lastPercentage = percentage
                    // The last argument is true only on the end-of-stream read.
                    progressListener.update(download, chapter, totalBytesRead, length, bytesRead == -1L)
                }
                return bytesRead
            }
        }
    }

    override fun contentLength(): Long = responseBody.contentLength()

    override fun contentType(): MediaType? = responseBody.contentType()
}
