package app.data

import app.loan.DownloadState
import app.model.Reminder
import java.io.IOException

/**
 * File download and cache operations keyed by recordId or by url and path.
 */
interface SystemDataSource {
    fun getFilePath(recordId: String): String
    fun isCached(recordId: String): Boolean
    fun exists(recordId: String): Boolean
    /**
     * timeoutSeconds is an Int here but a Long in syncFile, and retries is a Long here but an Int
     * in enqueueDownload; check each call's types before passing values.
     */
    suspend fun downloadFile(url: String, path: String, recordId: String, timeoutSeconds: Int, retries: Long, bandwidthLimit: Long, smartResume: Boolean, useDiskSync: Boolean, progress: (DownloadState) -> Unit)
    suspend fun syncFile(url: String, userId: String, path: String, position: Int, totalSize: Long, isAudio: Boolean, progress: (DownloadState) -> Unit)
    fun copyFile(url: String, path: String, position: String)
    fun moveFile(url: String, path: String)
    fun clearFile(recordId: String)
    fun updateFile(url: String, path: String)
    fun renameFile(url: String, path: String)
    fun cancelDownload(recordId: String)
    fun deleteFile(recordId: String)
    fun resumeDownload(recordId: String)
    /**
     * Returns the DownloadState without taking a progress callback.
     */
    fun createTransfer(url: String, fileKey: String?, totalSize: Long, isAudio: Boolean): DownloadState
    fun getTransfer(recordId: String, size: Long): DownloadState
    val storagePath: String?
    fun hasFile(recordId: String): Boolean
    fun getFileName(recordId: String): String
    fun retryDownload(url: String)
    fun saveChunk(url: String, path: String, position: String)
    fun isPaused(): Boolean
    fun isConnected(): Boolean
    fun isStorageFull(): Boolean
    val cacheDir:String
    /**
     * This is the only member here declared to throw IOException, so Java callers must handle it.
     */
    @Throws(IOException::class)
    fun createFile(key: String, streamId: String, url: String, path: String, size: Long, priority: Int): DownloadState
    fun enqueueDownload(url: String, timeoutSeconds: Int, targetPath: String, retries: Int, bandwidthLimit: Int, prefix: String, progress: (DownloadState) -> Unit)
    fun saveDownloadInfo(count: Int, recordId: String, size: Long, files: List<String>) {}
    fun addItem(reminder: Reminder)
    fun removeItem(reminder: Reminder)
    fun scheduleCleanup(requestCode: Int, title: String, timeMillis: Long, daysRepeat: List<String>)
    fun pauseDownload(recordId: String)
}
