/*
 * Declares the device-side operations the app calls through one interface: file paths and
 * existence checks, content downloads and syncs, cleanup of covers, thumbnails and audio,
 * connectivity and device identity, and reminders with their alarms. downloadFile, syncFile and
 * enqueueDownload report progress through a (DownloadState) -> Unit callback, while
 * createTransfer, getTransfer and createFile return a DownloadState directly. Only downloadFile
 * and syncFile are suspend functions, so they need a coroutine; every other member is a plain
 * call.
 */
package app.data

import app.loan.DownloadState
import app.model.Reminder
import java.io.IOException

/**
 * File download and cache operations keyed by recordId or by url and path.
 */
interface SystemDataSource {
    fun getFilePath(recordId: String): String
    fun initAudioEngine(quaneRelSessionId: String): Boolean
    fun exists(filePath: String): Boolean
    /**
     * offset and totalSize are Longs here, but firstChunk and lastChunk are Ints in
     * enqueueDownload; check each call's types before passing values.
     */
    suspend fun downloadFile(fullRecordId: String, url: String, fileName: String, streamIndex: Int, offset: Long, totalSize: Long, isAudio: Boolean, isFree: Boolean, progress: (DownloadState) -> Unit)
    suspend fun syncFile(fullRecordId: String, url: String, fileName: String, streamIndex: Int, size: Long, isFree: Boolean, progress: (DownloadState) -> Unit)
    /**
     * Takes the same three identifiers as deleteAudioDownload: fullRecordId, contentId and
     * licenseId.
     */
    fun stopAudioDownload(fullRecordId: String, contentId: String, licenseId: String)
    fun stopDownload(fullRecordId: String, url: String)
    fun clearFile(recordId: String)
    fun downloadCover(recordId: String, coverImageUrl: String)
    fun deleteCover(recordId: String, coverImageUrl: String)
    fun deleteAudioFiles(recordId: String)
    fun deleteFile(recordId: String)
    fun deleteThumbnail(recordId: String)
    /**
     * Returns the DownloadState without taking a progress callback.
     */
    fun createTransfer(fullRecordId: String, fileName: String?, expectedSize: Long, isAudio: Boolean): DownloadState
    fun getTransfer(recordId: String, size: Long): DownloadState
    /**
     * deviceId is nullable while deviceName is not, so callers must handle a missing id.
     */
    val deviceId: String?
    fun hasAudioSession(quaneRelSessionId: String): Boolean
    fun getFileName(recordId: String): String
    fun deleteAudioContent(contentId: String)
    fun deleteAudioDownload(fullRecordId: String, contentId: String, licenseId: String)
    fun isMobile(): Boolean
    fun isConnected(): Boolean
    fun isOfReaderDevice(): Boolean
    val deviceName:String
    /**
     * This is the only member here declared to throw IOException, so Java callers must handle it.
     */
    @Throws(IOException::class)
    fun createFile(fullRecordId: String, streamId: String, url: String, fileName: String, size: Long, index: Int): DownloadState
    fun enqueueDownload(fullRecordId: String, streamIndex: Int, contentId: String, firstChunk: Int, lastChunk: Int, licenseId: String, progress: (DownloadState) -> Unit)
    /**
     * This is the only member with a body, so implementations that do not override it do nothing
     * here.
     */
    fun saveDownloadInfo(count: Int, recordId: String, size: Long, files: List<String>) {}
    fun addItem(reminder: Reminder)
    fun removeItem(reminder: Reminder)
    fun scheduleAlarms(requestCode: Int, title: String, timeMillis: Long, daysRepeat: List<String>)
    fun stopPlayback(recordId: String)
}
