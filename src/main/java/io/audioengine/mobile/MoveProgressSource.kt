/*
 * Wraps an okio Source and reports progress for one chapter to a MoveProgressListener. Each read
 * adds to a running byte total, which becomes a whole percentage of the file length taken at
 * construction. The listener is told only when that percentage changes, or on every read once it
 * is 100, with a finished flag once the source returns -1.
 */
package io.audioengine.mobile

import okio.Source
import okio.ForwardingSource
import okio.Buffer
import java.io.File

class MoveProgressSource(private val content: Content,
                         private val chapter: Chapter,
                         file: File,
                         private val progressListener: MoveProgressListener,
                         source: Source) : ForwardingSource(source) {

    private var totalBytesRead = 0L
    private var chapterLength = file.length()
    private var percentage = 0
    private var lastPercentage = 0

    override fun read(sink: Buffer, byteCount: Long): Long {
        val bytesRead = super.read(sink, byteCount)
        totalBytesRead += if (bytesRead == -1L) 0L else bytesRead // If number of bytes read is -1 the source is exhausted
        if (this.chapterLength != 0L) {
            // Integer division truncates, so 500 of 2000 bytes gives 25; with a zero-length file
            // the percentage stays 0 and no update is sent.
            this.percentage = (totalBytesRead * 100 / chapterLength).toInt()
        }
        if (this.percentage != lastPercentage || this.percentage == 100) {
            lastPercentage = this.percentage
            progressListener.update(content, chapter, totalBytesRead, chapterLength, bytesRead == -1L)
        }
        return bytesRead
    }
}
