package app.data

import app.loan.DownloadState
import app.model.Reminder
import java.io.IOException

/**
 * File download and cache operations keyed by recordId or by url and path.
 */
interface DownloadManager2 {
    fun getLocalPath(recordId: String): String?
    fun isCached(recordId: String): Boolean
    fun exists2(recordId: String): Boolean
    /**
     * timeoutSeconds is an Int here but a Long in syncFile, and retries is a Long here but an Int
     * in enqueueDownload; check each call's types before passing values.
     */
    suspend fun downloadFile(url: String, path: String, recordId: String, timeoutSeconds: Int, retries: Long, bandwidthLimit: Long, smartResume: Boolean, useDiskSync: Boolean, progress: (DownloadState) -> Unit)
    suspend fun syncFile(url: String, recordId: String, remotePath: String, priority: Int, timeoutSeconds: Long, smartResume: Boolean, progress: (DownloadState) -> Unit)
    fun copyFile(localPath: String, recordId: String, remotePath: String)
    fun resumeDownload(url: String, path: String)
    fun clearFile(recordId: String)
    fun retryDownload(url: String, path: String)
    fun pauseDownload(url: String, path: String)
    fun cancelDownload(recordId: String)
    fun deleteFile(recordId: String)
    fun startDownload(recordId: String)
    /**
     * Returns the DownloadState without taking a progress callback.
     */
    fun prepareDownload(url: String, path: String, size: Long, resume: Boolean): DownloadState
    fun getProgress(recordId: String, size: Long): DownloadState
    val storagePath: String?
    fun hasFile(recordId: String): Boolean
    fun getFileName(recordId: String): String?
    fun removeItem(url: String)
    fun saveChunk(key: String, filename: String, path: String)
    val isPaused:Boolean
    val isConnected:Boolean
    val isStorageFull:Boolean
    val cacheDir:String
    /**
     * This is the only member here declared to throw IOException, so Java callers must handle it.
     */
    @Throws(IOException::class)
    fun createTransfer(key: String, filename: String, url: String, path: String, size: Long, priority: Int): DownloadState
    fun enqueueDownload(url: String, timeoutSeconds: Int, targetPath: String, retries: Int, bandwidthLimit: Int, prefix: String, progress: (DownloadState) -> Unit)
    fun saveDownloadInfo(count: Int, recordId: String, size: Long, files: List<String>)
    fun addItem(reminder: Reminder)
    fun removeItem(reminder: Reminder)
    fun scheduleCleanup(requestCode: Int, title: String, timeMillis: Long, daysRepeat: List<String>)
    fun addItem(path: String)
}
