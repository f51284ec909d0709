/*
 * Implements SystemDataSource on Android by combining device facts from Build and Settings,
 * network checks from NetworkUtils, and files under the AppDirectories folders, while transfers
 * are handed to DownloadRecordService. Download targets are built from a record id or file name
 * under the audio, video or full-book directory, and missing parent folders are created before a
 * transfer starts. Transfer state is worked out from byte counts on disk plus the service's
 * isTransferring flag. Reminders become one weekly repeating alarm per weekday, with request code
 * reminder id plus day index, and removeItem cancels those same codes; addItem calls removeItem
 * first, so rescheduling replaces earlier alarms.
 */
package app.audiobook

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import app.data.SystemDataSource
import app.download4.DownloadRecordService
import app.loan.DownloadState
import app.loan.Outcome
import app.model.Reminder
import network.NetworkUtils
import app.util2.AppDirectories
import io.audioengine.mobile.AudioEngine
import io.audioengine.mobile.LogLevel
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.FRIDAY
import java.util.Calendar.MONDAY
import java.util.Calendar.SATURDAY
import java.util.Calendar.SECOND
import java.util.Calendar.SUNDAY
import java.util.Calendar.THURSDAY
import java.util.Calendar.TUESDAY
import java.util.Calendar.WEDNESDAY
import velvitro.reader.base.view.App
import velvitro.reader.media.view.ExoPlayerActivity
import velvitro.reader.utils.alarms.Alarm
import velvitro.reader.utils.glide.GlideHelper

class AudiobookStorage(
    private val context: Context,
    private val alarmManager: AlarmManager,
    private val downloadRecordService: DownloadRecordService,
    private val networkUtils: NetworkUtils,
) : SystemDataSource {

    override fun isConnected(): Boolean = networkUtils.isConnected()
    override fun isMobile(): Boolean = networkUtils.isMobile()

    /**
     * Case-sensitive substring checks, and any one match among the three Build fields returns
     * true.
     */
    override fun isOfReaderDevice(): Boolean {
        return Build.PRODUCT.contains("FOCUS")
                || Build.DISPLAY.contains("OFRead")
                || Build.MANUFACTURER.contains("Boyue")
    }

    /**
     * Only builds an absolute path under the full-book directory, and the file need not exist;
     * getFileName below resolves the same way.
     */
    override fun getFilePath(fullRecordId: String): String =
        File(AppDirectories.fullBookDir(), fullRecordId).absolutePath

    override fun getFileName(fileName: String): String =
        File(AppDirectories.fullBookDir(), fileName).absolutePath

    /**
     * E.g. "Google" and "Pixel 7" give "Google Pixel 7"; "samsung" and "SM-G991B" give "Samsung
     * SM-G991B"; a model that already starts with the manufacturer (case-sensitive) is used alone
     * with its first letter titlecased.
     */
    override val deviceName: String get() {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL

        return if (model.startsWith(manufacturer)) {
            model.replaceFirstChar { it.titlecase() }
        } else {
            "${manufacturer.replaceFirstChar { it.titlecase() }} $model"
        }
    }

    override fun exists(filePath: String): Boolean = File(filePath).exists()

    /**
     * Removes videoDir/fullRecordId recursively, so this works for a single file or a folder.
     */
    override fun clearFile(fullRecordId: String) {
        val file = File(AppDirectories.videoDir(), fullRecordId)
        deleteTree(file)
    }

    override suspend fun downloadFile(
        fullRecordId: String,
        url: String,
        fileName: String,
        streamIndex: Int,
        offset: Long,
        totalSize: Long,
        isAudio: Boolean,
        isFree: Boolean,
        callback: (DownloadState) -> Unit,
    ) {
        // The final target is <audio or video dir>/fullRecordId/fileName.
        val baseDir = if (isAudio)
            File(AppDirectories.audioDir(), fullRecordId)
        else
            File(AppDirectories.videoDir(), fullRecordId)
        val dest = File(baseDir, fileName)

        // The first check creates the audio or video root, and the second creates the record
        // folder (plus any subfolders inside fileName); mkdirs results are ignored, so a failure
        // only surfaces once the service writes.
        if (baseDir.parentFile?.exists() != true) baseDir.parentFile?.mkdirs()
        if (dest.parentFile?.exists() != true) dest.parentFile?.mkdirs()

        // offset and totalSize are passed through unchanged, so resuming from existing bytes is up
        // to the service.
        downloadRecordService.startDownload(
            fullRecordId, url, dest, streamIndex, offset, totalSize, isFree, callback
        )
    }

    override suspend fun syncFile(
        fullRecordId: String,
        url: String,
        fileName: String,
        streamIndex: Int,
        size: Long,
        isFree: Boolean,
        callback: (DownloadState) -> Unit,
    ) {
        // The file is named by fileName, not by the record id, directly under the full-book
        // directory.
        val file = File(AppDirectories.fullBookDir(), fileName)

        if (file.parentFile?.exists() != true) file.parentFile?.mkdirs()
        // A non-empty file is deleted only for URLs containing this marker, so those downloads
        // restart from zero; otherwise existing bytes stay in place.
        if (file.length() > 0L && url.contains("CB_DOWNLOAD")) {
            file.delete()
        }

        downloadRecordService.startDownload(
            fullRecordId, url, file, streamIndex, size, size, isFree, callback
        )
    }

    /**
     * Recursive removal of fullBookDir/fullRecordId.
     */
    override fun deleteFile(fullRecordId: String) {
        val file = File(AppDirectories.fullBookDir(), fullRecordId)
        deleteTree(file)
    }

    override fun stopAudioDownload(fullRecordId: String, contentId: String, licenseId: String) {
        downloadRecordService.stopAudioDownload(fullRecordId, contentId, licenseId)
    }

    override fun stopDownload(fullRecordId: String, url: String) {
        downloadRecordService.stopDownload(fullRecordId, url)
    }

    override fun downloadCover(recordId: String, coverImageUrl: String) {
        GlideHelper.getInstance().downloadBitmap(recordId, coverImageUrl)
    }

    override fun deleteCover(recordId: String, coverImageUrl: String) {
        // A URL path with no '.' in its last segment yields "", which falls back to "jpg"; e.g.
        // ".../c.png" maps to "<recordId>.png".
        val extension = coverImageUrl.substringAfterLast('/').substringAfterLast('.', "")
        // The result is coversDir/<recordId>.<extension>, and it is deleted recursively like the
        // other paths.
        val coverPath = AppDirectories.coversDir().toString() + File.separator +
                "$recordId.${extension.ifEmpty { "jpg" }}"
        val file = File(coverPath)
        deleteTree(file)
    }

    override fun deleteAudioFiles(fullRecordId: String) {
        val file = File(AppDirectories.audioDir(), fullRecordId)
        deleteTree(file)
    }

    override fun deleteThumbnail(fullRecordId: String) {
        // Unlike the other deletes, this uses a single File.delete, which removes only a file or
        // an empty folder.
        val file = File(AppDirectories.thumbnailDir(), fullRecordId)
        if (file.exists()) {
            file.delete()
        }
    }

    override fun addItem(reminder: Reminder) {
        // removeItem always clears isEnabled, so the flag is saved here and restored afterwards;
        // the cancel-then-schedule order stops stale weekday alarms from surviving an edit.
        val isItemEnabled = reminder.isEnabled
        removeItem(reminder)
        reminder.isEnabled = isItemEnabled

        if (isItemEnabled) {
            // repeat holds colon-separated day indexes, e.g. "0:2:4" gives ["0","2","4"];
            // filtering out empties means "" schedules nothing, and interval is used as the alarm
            // time in millis.
            val repeatDays = reminder.repeat.split(":").filter { it.isNotEmpty() }
            scheduleAlarms(reminder.id, reminder.title, reminder.interval, repeatDays)
        }
    }

    override fun removeItem(reminder: Reminder) {
        // PendingIntent matching ignores extras, so this bare Alarm intent with the same request
        // code matches the ones scheduleAlarms created with extras.
        val intent = Intent(App.getAppContext(), Alarm::class.java)
        val repeatDays = reminder.repeat.split(":".toRegex()).toTypedArray()

        // Splitting "" yields [""], so this guard skips reminders with no repeat days; any other
        // non-numeric entry makes toInt throw.
        if (repeatDays[0].isNotEmpty()) {
            repeatDays.forEach {
                // The request code is reminder.id + day index, e.g. id 100 and day "3" give 103,
                // matching scheduleAlarms.
                val pIntent = PendingIntent.getBroadcast(
                    App.getAppContext(),
                    reminder.id + it.toInt(),
                    intent,
                    pendingIntentFlags
                )
                val alarmManager = App.getAppContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarmManager.cancel(pIntent)
            }
        }
        reminder.isEnabled = false
    }

    @get:SuppressLint("HardwareIds")
    override val deviceId: String get() {
        // Returns Settings.Secure.ANDROID_ID, and any exception from the lookup yields the fixed
        // text below.
        return try {
            Settings.Secure.getString(App.getAppContext().contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            "not searched"
        }
    }

    override fun deleteAudioContent(contentId: String) {
        // Deletes audioDir/contentId recursively when it exists, and nothing is returned to the
        // caller.
        val file = File(AppDirectories.audioDir(), contentId)

        if (!file.exists()) {
            StringBuilder().append("Download QuaneRel Events File = ").append(file.absolutePath)
        } else {
            if (deleteTree(file)) {
                StringBuilder().append("Download QuaneRel Events DELETE File = ").append(file.absolutePath)
            } else {
                StringBuilder().append("Download QuaneRel Events NOT DELETE File = ").append(file.absolutePath)
            }
        }
    }

    // True when the audio engine is already running with this session
    override fun hasAudioSession(quaneRelSessionId: String): Boolean {
        // initialized() is checked first, and a null instance makes the comparison false.
        return AudioEngine.initialized() && AudioEngine.instance?.sessionId() == quaneRelSessionId
    }

    override fun initAudioEngine(quaneRelSessionId: String): Boolean {
        // Download root is set to audioDir so engine downloads sit where deleteAudioFiles and
        // deleteAudioContent look; it is set only when an instance exists, and the return value
        // reports whether init took effect.
        AudioEngine.init(context, quaneRelSessionId, LogLevel.VERBOSE)
        AudioEngine.instance?.downloadEngine?.setDownloadRoot(AppDirectories.audioDir().absolutePath)
        return AudioEngine.initialized()
    }

    override fun enqueueDownload(
        fullRecordId: String,
        streamIndex: Int,
        contentId: String,
        firstChunk: Int,
        lastChunk: Int,
        licenseId: String,
        callback: (DownloadState) -> Unit,
    ) {
        downloadRecordService.enqueueDownload(
            fullRecordId, streamIndex, contentId, firstChunk, lastChunk, licenseId, callback
        )
    }

    override fun stopPlayback(recordId: String) {
        ExoPlayerActivity.stopPlaybackForRecord(recordId)
    }

    /**
     * One Calendar is shared by all days: it starts at timeMillis, and each pass moves only its
     * weekday and seconds, so every alarm keeps the original time of day.
     */
    override fun scheduleAlarms(requestCode: Int, title: String, timeMillis: Long, daysRepeat: List<String>) {
        val calendar = Calendar.getInstance().apply {
            this.timeInMillis = timeMillis
        }

        // Title and reminder flag are carried as extras, and with FLAG_UPDATE_CURRENT a
        // rescheduled day replaces the extras on the existing PendingIntent.
        val intent = Intent(context, Alarm::class.java).apply {
            putExtra("intent_notification_description", title)
            putExtra("intent_notification_reminder", true)
        }

        daysRepeat.forEach {
            // E.g. requestCode 100 and day "6" give code 106 and SUNDAY.
            val id = requestCode + it.toInt()
            val pIntent = PendingIntent.getBroadcast(
                context,
                id,
                intent,
                pendingIntentFlags
            )

            // Day indexes start on Monday
            val newDay = when (it.toInt()) {
                // Indexes outside 0..6 fall back to MONDAY but still offset the request code by
                // their own value.
                0 -> MONDAY
                1 -> TUESDAY
                2 -> WEDNESDAY
                3 -> THURSDAY
                4 -> FRIDAY
                5 -> SATURDAY
                6 -> SUNDAY
                else -> MONDAY
            }

            // The day is set within the calendar's current week, so it may land earlier than
            // timeMillis; getNextTriggerTime handles that.
            calendar.apply {
                set(DAY_OF_WEEK, newDay)
                set(SECOND, 0)
            }

            // RTC_WAKEUP uses wall-clock time and wakes the device, and the alarm then repeats
            // every seven days from the first trigger.
            alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                getNextTriggerTime(calendar.timeInMillis),
                AlarmManager.INTERVAL_DAY * 7,
                pIntent
            )
        }
    }

    /**
     * Moves a time at or before now forward by exactly one week, once; later times are returned
     * unchanged.
     */
    private fun getNextTriggerTime(timeMillis: Long): Long {
        val now = System.currentTimeMillis()
        return if (timeMillis <= now) timeMillis + AlarmManager.INTERVAL_DAY * 7
        else timeMillis
    }

    private val pendingIntentFlags: Int
        get() {
            // From Android 12 a PendingIntent must declare mutability; FLAG_IMMUTABLE is added
            // there to FLAG_UPDATE_CURRENT, which is used alone before.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        }

    /**
     * Deletes any existing target when its folder already exists, so the transfer starts from
     * empty; otherwise it creates the folder.
     */
    @Throws(IOException::class)
    override fun createFile(
        fullRecordId: String,
        streamId: String,
        url: String,
        fileName: String,
        size: Long,
        index: Int,
    ): DownloadState {
        val file = File(AppDirectories.fullBookDir(), fileName)

        if (file.parentFile?.exists() == true) {
            file.delete()
        } else {
            file.parentFile?.mkdirs()
        }

        // E.g. record "R1" with stream "2" gives "R1_2", and an empty stream id gives "R1".
        val id = if (streamId.isNotEmpty()) "${fullRecordId}_$streamId" else fullRecordId
        return downloadRecordService.createFile(id, url, file)
    }

    override fun createTransfer(
        fullRecordId: String,
        fileName: String?,
        expectedSize: Long,
        isAudio: Boolean,
    ): DownloadState {
        // The path is fileName, or fullRecordId when fileName is null, under the audio or video
        // directory.
        val downloading = if (isAudio)
            File(AppDirectories.audioDir(), fileName ?: fullRecordId)
        else
            File(AppDirectories.videoDir(), fileName ?: fullRecordId)
        // Walks a single file or a folder of parts and sums only regular files; a missing path has
        // no regular files, so the sum is 0.
        val currentLength = downloading.walk().filter(IsFileMapper).map(FileLengthMapper).sum()

        // Checks run in order, so enough bytes on disk count as Completed even while the service
        // still reports a transfer; e.g. expected 1000 with 400 on disk and no active transfer
        // gives Error, and nothing is deleted here.
        return when {
            !downloading.exists() || currentLength == 0L ->
                DownloadState.NotStarted

            currentLength >= expectedSize ->
                DownloadState.Completed

            downloadRecordService.isTransferring(fullRecordId) ->
                DownloadState.InProgress(expectedSize)

            else -> DownloadState.Error(Outcome.Failed, "")
        }
    }

    /**
     * Only an exact size match counts as Completed, and a larger or smaller file with no active
     * transfer is deleted and reported as Error; e.g. expected 5000 with 3000 on disk.
     */
    override fun getTransfer(fullRecordId: String, expectedSize: Long): DownloadState {
        val file = File(AppDirectories.fullBookDir(), fullRecordId)

        return when {
            !file.exists() || file.length() == 0L -> DownloadState.NotStarted
            file.length() == expectedSize -> DownloadState.Completed
            downloadRecordService.isTransferring(fullRecordId) ->
                DownloadState.InProgress(expectedSize)

            else -> {
                file.delete()
                DownloadState.Error(Outcome.Failed, "")
            }
        }
    }

    override fun deleteAudioDownload(fullRecordId: String, audioBookContentId: String, licenseId: String) =
        downloadRecordService.deleteAudioDownload(fullRecordId, audioBookContentId, licenseId)

    // region helpers

    private fun deleteTree(file: File): Boolean {
        clearDirectory(file)
        return file.delete()
    }

    private fun clearDirectory(file: File) {
        // listFiles is null for a non-folder or on I/O error, and this check skips both cases and
        // empty folders.
        if (file.isDirectory && !file.listFiles().isNullOrEmpty()) {
            file.listFiles()?.forEach(::deleteTree)
        }
    }

    // endregion
}
