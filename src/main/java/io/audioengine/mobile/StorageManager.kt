/*
 * Decides where downloaded audio chapters are stored, builds their file paths, deletes them, and
 * moves a content's chapters to another directory. A content's root path comes from the
 * persistence engine when one is stored, otherwise from the preference-backed audio directory.
 * moveContent first records the new root and adds the id to the moving list, then copies each
 * chapter, reporting progress on the download event bus. It then updates the chapter URLs, sets
 * the new root as current and removes the source directory. Any failure calls revertMove, which
 * copies files back and repoints chapters. isMoving, which reads that list, blocks deletes and
 * further moves of the same content.
 */
package io.audioengine.mobile

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import okio.buffer
import okio.sink
import okio.source
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.net.URI

/**
 * Acts as a coroutine scope on the IO dispatcher with job as parent, so coroutines started here by
 * launch are cancelled when job is cancelled.
 */
class StorageManager(private val context: Context, private val downloadEventBus: DownloadEventBus, private val persistenceEngine: PersistenceEngine) : CoroutineScope {

    val job = Job()
    private val prefs: SharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Ids of content with a move in progress. moveContent adds an id, and its completion and error
     * paths remove it.
     */
    private val moving = ArrayList<String>()
    /**
     * Recomputed on every read: the app's external files dir when that storage reports mounted,
     * otherwise the internal files dir.
     */
    private val rootDir: String
        get() = if (sdCardMounted(context.getExternalFilesDir(null)))
            context.getExternalFilesDir(null).toString()
        else
            context.filesDir.absolutePath

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    fun getAudioDir(): String {
        // The preference wins when set; the default is rootDir plus the audio folder, and the
        // elvis covers a stored null.
        return prefs.getString(AUDIO_ROOT_DIR, rootDir + File.separator + AUDIO_DIR) ?: rootDir + File.separator + AUDIO_DIR
    }

    fun setAudioDir(value: String) {
        prefs.edit().putString(AUDIO_ROOT_DIR, value).apply()
    }

    /**
     * Only resolves the path; unlike getAudioFile it creates no directories.
     */
    fun getAudioDir(contentId: String): File {
        return File(getCurrentRootPath(contentId))
    }

    /**
     * Creates missing parent directories as a side effect. Any exception, including the mkdirs
     * failure, is rethrown as a new IOException naming only the chapter.
     */
    @Throws(IOException::class)
    fun getAudioFile(contentId: String, chapter: Chapter): File {
        try {
            val path = getCurrentRootPath(contentId) + File.separator + getChapterFileName(contentId, chapter)
            val file = File(path)
            val parent = file.parentFile
            if (parent != null && !parent.exists()) {
                if (!parent.mkdirs()) {
                    throw IOException("Unable to create directory: " + file.absolutePath)
                }
            }
            Timber.tag("SDCARD").d("Returning " + file)
            return file
        } catch (e: Exception ) {
            throw IOException("Unable to create audio file for ${chapter.friendlyName()}")
        }
    }

    /**
     * Built on rootDir directly, so it ignores the audio directory preference.
     */
    fun getDbDir(): String {
        return rootDir + File.separator + DB_DIR
    }

    /**
     * Blocks for the first stored root. Without one, e.g. audio dir "/x/audio" and id "42", the
     * result is "/x/audio/42/", ending in a separator.
     */
    fun getCurrentRootPath(contentId: String): String {
        return persistenceEngine.getAudioRoot(contentId).toBlocking().first() ?: "${getAudioDir()}${File.separator}$contentId${File.separator}"
    }

    /**
     * Rewrites the url of every stored chapter to the full file URI of its audio file.
     */
    fun convertOldChapterUrls() {
        // take(1) processes only the first emitted chapter list, flattened to single chapters on
        // the IO scheduler.
        persistenceEngine.v3Chapters().take(1).flatMap { orders -> rx.Observable.from(orders) }
                .subscribeOn(rx.schedulers.Schedulers.io()).subscribe(object : rx.Subscriber<Chapter>() {
            override fun onNext(chapter: Chapter) {
                val contentId = chapter.contentId
                // Chapters without a content id are left untouched.
                if (contentId != null) {
                    chapter.toBuilder().url(getAudioFile(contentId, chapter).toURI().toString()).build().let { chapter ->
                        persistenceEngine.update(contentId, chapter)
                    }
                }
            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {
                e.message
            }
        })
    }

    /**
     * Synchronized so the isMoving and isCurrent checks and the add to moving cannot interleave
     * with another synchronized call. For directory "/sd" and id "42" the destination is
     * "/sd/42/".
     */
    @Synchronized fun moveContent(contentId: String, directory: String): rx.Observable<DownloadEvent> {
        "Moving $contentId to $directory!"
        val currentRootPath = getCurrentRootPath(contentId)
        val sourceDirectory = File(currentRootPath)
        val destinationPath = "$directory${File.separator}$contentId${File.separator}"
        val destinationDirectory = File(destinationPath)
        // isCurrent compares strings exactly, so the same folder written with a different trailing
        // separator counts as a new destination.
        if (!isMoving(contentId) && !isCurrent(contentId, destinationPath)) {
            // The new root is stored before any copying, so an interrupted move leaves a current
            // and a new location that syncAudioLocations can later revert.
            persistenceEngine.setNewAudioRoot(contentId, destinationPath)
            val content = Content(contentId)
            moving.add(contentId)
            launch {
                withContext(Dispatchers.Main) {
                    // Only the first chapter list is moved; after it the completion callback
                    // clears the moving entry.
                    val subscriber = persistenceEngine.getChapters(contentId).take(1)
                    subscriber.subscribe({ chapters: List<Chapter> ->

                        "Got ${chapters.size} chapters to move. Sending MOVE_STARTED event."
                        downloadEventBus.send(DownloadEvent(code = DownloadEvent.CONTENT_MOVE_STARTED, content = content, message = "Content move started.", isError = false))
                        for (chapter in chapters) {
                            "Moving ${chapter.friendlyName()}"
                            // currentRootPath may or may not end with a separator, so the file
                            // name is resolved against it as a parent path.
                            val sourceFile = File(currentRootPath, getChapterFileName(contentId, chapter))
                            // Chapters whose source file is missing are skipped and keep their old
                            // URL.
                            if (sourceFile.exists()) {
                                // destinationPath already ends with a separator, so the file name
                                // is appended directly.
                                val destinationFile = File("$destinationPath${getChapterFileName(contentId, chapter)}")
                                // A chapter whose folder cannot be created reports an error,
                                // reverts and stops the whole move.
                                if (!destinationFile.parentFile.exists()) {
                                    if (!destinationFile.parentFile.mkdirs()) {
                                        downloadEventBus.send(DownloadEvent(code = DownloadEvent.CONTENT_MOVE_ERROR, content = content, chapter = chapter, message = "Cannot create destination file.", isError = true))
                                        moving.remove(contentId)
                                        revertMove(sourceDirectory, destinationDirectory)
                                        return@subscribe
                                    }
                                }

                                // chapterPercentage is read over size for this chapter.
                                // contentPercentage is the bytes in the destination over the bytes
                                // in both folders, e.g. 30 MB moved and 70 MB left gives 30.
                                val progressListener = object : MoveProgressListener {
                                    override fun update(content: Content, chapter: Chapter, read: Long, size: Long, done: Boolean) {
                                        val destinationSize = folderSize(destinationDirectory)
                                        val sourceSize = folderSize(sourceDirectory)
                                        val sourcePercent = destinationSize.toFloat() / (destinationSize.toFloat() + sourceSize.toFloat()) * 100.0f
                                        downloadEventBus.send(DownloadEvent(code = DownloadEvent.CONTENT_MOVE_PROGRESS, content = content, chapter = chapter, chapterPercentage = (read.toFloat() / size.toFloat() * 100.0f).toInt(), contentPercentage = Math.ceil(sourcePercent.toDouble()).toInt(), isError = false))
                                    }
                                }

                                try {
                                    // The sink is opened without append, so an existing
                                    // destination file is truncated.
                                    val fileOut = destinationFile.sink(false).buffer()
                                    val fileIn = sourceFile.source()
                                    val progress = MoveProgressSource(content, chapter, sourceFile, progressListener, fileIn)
                                    fileOut.writeAll(progress)
                                    fileOut.close()
                                    fileIn.close()
                                    // The source is deleted only after the copy has been written
                                    // and both streams closed.
                                    sourceFile.delete()
                                } catch (e: Exception) {
                                    e.message
                                    downloadEventBus.send(DownloadEvent(code = DownloadEvent.CONTENT_MOVE_ERROR, content = content, chapter = chapter, message = e.message, isError = true))
                                    moving.remove(contentId)
                                    revertMove(sourceDirectory, destinationDirectory)
                                    return@subscribe
                                }
                                // The chapter's URL is repointed only after its copy succeeded.
                                val copy = chapter.toBuilder().url(destinationFile.toURI().toString()).build()
                                persistenceEngine.update(contentId, copy)
                                downloadEventBus.send(DownloadEvent(code = DownloadEvent.CHAPTER_MOVE_COMPLETE, content = content, chapter = chapter, message = "Chapter move complete.", isError = false))
                            } else {
                                "Source file ${sourceFile.absolutePath} does not exist for ${chapter.friendlyName()}!"
                            }
                        }
                        // Reached only when no chapter failed. The recursive delete also removes
                        // any files in the source folder that were not chapters.
                        persistenceEngine.setCurrentAudioRoot(contentId, destinationPath)
                        sourceDirectory.deleteRecursively()
                        downloadEventBus.send(DownloadEvent(code = DownloadEvent.CONTENT_MOVE_COMPLETE, content = content, message = "Content move complete.", isError = false))
                    }, { t: Throwable ->
                        t.printStackTrace()
                        t.message
                        // An error from the chapter query itself is reported and reverted like a
                        // per-chapter failure.
                        downloadEventBus.send(DownloadEvent(code = DownloadEvent.CONTENT_MOVE_ERROR, content = content, message = t.message, isError = true))
                        moving.remove(contentId)
                        revertMove(sourceDirectory, destinationDirectory)
                    }, {
                        moving.remove(contentId)
                    })
                }
            }
        } else {
            // Rejected when a move is already running or the destination equals the current root.
            // The bus observable is still returned.
            downloadEventBus.send(DownloadEvent(code = DownloadEvent.CONTENT_MOVE_ERROR, content = Content(contentId), message = "Already moved or in progress of moving.", isError = true))
        }
        // The returned stream is the shared event bus, not filtered to this content.
        return downloadEventBus.toObserverable()
    }

    fun syncAudioLocations() {
        // Takes the first corrupt root and copies files from its new location back to its current
        // one, unless that content is being moved.
        persistenceEngine.getCorruptAudio().subscribeOn(rx.schedulers.Schedulers.io()).take(1).subscribe({ corruptAudio: AudioRoot ->
            if (!isMoving(corruptAudio.contentId)) {
                revertMove(File(corruptAudio.currentLocation), File(corruptAudio.newLocation))
            }
        }, { t: Throwable? ->
            t?.message }, {
        })
    }

    /**
     * Part 1, chapter 3 of content "42" gives "42-1-3.mp3".
     */
    private fun getChapterFileName(contentId: String, chapter: Chapter) = "$contentId-${chapter.part}-${chapter.chapter}.mp3"

    // Copies the files of an unfinished move back to the source directory and points the chapters at them again.
    private fun revertMove(sourceDirectory: File, destinationDirectory: File) {
        if (destinationDirectory.exists()) {
            if (destinationDirectory.listFiles() != null && destinationDirectory.listFiles().size != 0) {
                for (file in destinationDirectory.listFiles()) {
                    // The chapter is looked up by its file path with a leading %. A file with no
                    // matching chapter is just deleted below.
                    persistenceEngine.chapterByLocation("%${file.absolutePath}").toBlocking().first()?.let { chapter ->
                        val contentId = chapter.contentId
                        if (contentId != null) {
                            val targetFile = File(sourceDirectory.absolutePath + File.separator + file.name)
                            val fileSink = targetFile.sink(false).buffer()
                            val fileSource = file.source()
                            // Opening the sink without append creates or truncates targetFile, so
                            // at this point the file already exists.
                            if (targetFile.exists()) {
                                fileSink.writeAll(fileSource)
                            }
                            fileSink.close()
                            fileSource.close()
                            persistenceEngine.update(contentId, chapter.toBuilder().url(targetFile.toURI().toString()).build())
                            val audioRoot = persistenceEngine.getAudioRoot(contentId).toBlocking().first()
                            // The current root becomes the source folder's absolute path, which
                            // has no trailing separator.
                            if (audioRoot != sourceDirectory.absolutePath) {
                                persistenceEngine.setCurrentAudioRoot(contentId, sourceDirectory.absolutePath)
                            }
                        }
                    }
                    file.delete()
                }
                // An empty destination folder skips this branch and is left in place.
                destinationDirectory.deleteRecursively()
            }
        }
    }

    fun delete(content: Content) {
        if (!isMoving(content.id)) {
            // Removes the content's whole root folder tree, wherever that root points.
            delete(getAudioDir(content.id))
        } else {
            downloadEventBus.send(DownloadEvent(code = DownloadEvent.CONTENT_MOVE_ERROR, content = content, message = "Cannot delete while move is in progress.", isError = true))
        }
    }

    /**
     * Calling getAudioFile may create the chapter's parent folder even when the file is absent; an
     * IOException yields false.
     */
    fun chapterExists(content: Content, chapter: Chapter) = try {
        getAudioFile(content.id, chapter).exists()
    } catch (e: IOException) {
        false
    }

    @Throws(IOException::class)
    fun delete(contentId: String, chapter: Chapter) {
        if (!isMoving(contentId)) {
            // Delete of a single chapter file, refused with an error event while the content is
            // moving.
            delete(getAudioFile(contentId, chapter))
        } else {
            downloadEventBus.send(DownloadEvent(code = DownloadEvent.CONTENT_MOVE_ERROR, content = Content(contentId), message = "Cannot delete while move is in progress.", isError = true))
        }
    }

    @Throws(IOException::class)
    fun delete(chapter: Chapter) {
        chapter.contentId?.let {
            val file = getAudioFile(it, chapter)
            val contentDir = file.parentFile
            if (file.exists()) {
                "Deleting chapter file ${file.absolutePath}..."
                if (file.delete()) {
                    //Chapter file was deleted. Delete the content dir too if it is now empty
                    if (contentDir.isDirectory && contentDir.list().size == 0) {
                        contentDir.delete()
                    }
                }
            }
        }
    }

    private fun isCurrent(contentId: String, path: String) = getCurrentRootPath(contentId) == path

    /**
     * Sums file lengths recursively; a missing or empty directory gives 0.
     */
    fun folderSize(directory: File): Long {
        var length: Long = 0
        if (directory.exists()) {
            if (directory.listFiles() != null && directory.listFiles().size != 0) {
                for (file in directory.listFiles())
                    length += if (file.isFile)
                        file.length()
                    else
                        folderSize(file)
            }
        }
        return length
    }

    /**
     * Checks the storage volume holding file, or primary external storage when file is null.
     */
    fun sdCardMounted(file: File?) = if (file != null) Environment.getExternalStorageState(file) == Environment.MEDIA_MOUNTED else Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    /**
     * Depth first, so each directory is emptied before its own delete.
     */
    private fun delete(file: File) {
        if (file.exists()) {
            if (file.isDirectory) {
                for (child in file.listFiles()) {
                    if (child != null) {
                        delete(child)
                    }
                }
                file.delete()
            }
            if (file.isFile) {
                file.delete()
            }
        }
    }

    fun deleteAllContent() {
        // Removes only the default audio folder; content whose stored root lies elsewhere is not
        // touched.
        delete(File(getAudioDir()))
    }

    fun deleteCurrentRoot(contentId: String) {
        persistenceEngine.deleteAudioRoot(contentId)
    }

    /**
     * Same name scheme as getChapterFileName, joined to the current root with an added separator.
     */
    fun getPath(contentId: String, part: Int, chapter: Int) = "${getCurrentRootPath(contentId)}${File.separator}$contentId-$part-$chapter.mp3"

    fun verifyDownloads() {
        val tag = "SDCARD"
        Timber.tag(tag).d("Verifying downloads....")
        // Only the first list of downloaded chapters is checked, on the IO scheduler.
        persistenceEngine.getChapters(DownloadStatus.DOWNLOADED)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .take(1)
                .subscribe {
                    val tag = "SDCARD"
                    Timber.tag(tag).d("Got ${it.size} downloaded chapters.")
                    // One set of values, status NOT_DOWNLOADED and an empty path, is reused for
                    // every missing file.
                    val cv = ContentValues()
                    cv.put("downloadStatus", DownloadStatus.NOT_DOWNLOADED.toString())
                    cv.put("path", "")
                    for (chapter in it) {
                        if (chapter.url != null) {
                            val tag = "SDCARD"
                            Timber.tag(tag).d("Checking ${chapter.url}")
                            // File(URI) throws IllegalArgumentException unless the URL is an
                            // absolute file URI, which ends this subscriber.
                            val downloadUri = URI(chapter.url)
                            val localFile = File(downloadUri)
                            if (!localFile.exists()) {
                                val tag = "SDCARD"
                                Timber.tag(tag).d("Downloaded file ${chapter.url} doesn't exist! Would reset download status here!!")
                                chapter.contentId?.let {
                                    // Besides resetting the chapter, the content's stored root is
                                    // deleted, so its path falls back to the default audio folder.
                                    persistenceEngine.update(it, chapter, cv)
                                    deleteCurrentRoot(it)
                                }
                            }
                        }
                    }
                }
    }

    fun verifyDownload(contentId: String) {
        // Blocking variant of verifyDownloads for one content, filtering the first chapter list to
        // downloaded chapters.
        persistenceEngine.getChapters(contentId).toBlocking().first().filter {
            it.downloadStatus == DownloadStatus.DOWNLOADED
        }.let {
            val cv = ContentValues()
            cv.put("downloadStatus", DownloadStatus.NOT_DOWNLOADED.toString())
            cv.put("path", "")
            for (chapter in it) {
                if (chapter.url != null) {
                    val downloadUri = URI(chapter.url)
                    val localFile = File(downloadUri)
                    if (!localFile.exists()) {
                        "Downloaded file ${chapter.url} doesn't exist! Would reset download status here!!"
                        chapter.contentId?.let {
                            persistenceEngine.update(it, chapter, cv)
                            deleteCurrentRoot(it)
                        }
                    }
                }
            }
        }
    }

    @Synchronized
    fun isMoving(contentId: String) = moving.contains(contentId)

    companion object {
        // AUDIO_ROOT_DIR is a preference key; the others are folder names joined to root paths.
        val AUDIO_ROOT_DIR = "root-dir"
        val DB_DIR = "db"
        val THUMBS_DIR = "thumbnails"
        val AUDIO_DIR = "audio"
        val LOW_STORAGE_THRESHOLD : Long = 10485760
    }
}
