/*
 * Queues a PDF download with the system DownloadManager, saving it as the title plus ".pdf" in the
 * public Downloads folder with a notification that stays after completion.
 */
package app.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.ContextCompat

class PdfDownloader(context: Context) {

    private val downloadManager: DownloadManager? = ContextCompat.getSystemService(
        context,
        DownloadManager::class.java
    )

    fun downloadPdf(url: String, title: String): Long {
        val uri = Uri.parse(url)
        val request = DownloadManager.Request(uri)
            .setMimeType("application/pdf")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setTitle(title + ".pdf")
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                title + ".pdf"
            )

        // Returns the ID that enqueue gives, or -1 when no DownloadManager service could be
        // obtained.
        return downloadManager?.enqueue(request) ?: -1
    }

}
