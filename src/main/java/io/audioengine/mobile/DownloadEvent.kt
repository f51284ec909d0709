package io.audioengine.mobile

/**
 * Download lifecycle, progress and error notification; code holds one of the constants in the
 * companion, and chapter and content percentages default to 0 when no progress applies.
 */
data class DownloadEvent(
    override var id: String? = null,
    override val isError: Boolean = false,
    override var code: Int? = null,
    override val message: String? = null,
    val content: Content? = null,
    val chapter: Chapter? = null,
    val chapterPercentage: Int = 0,
    val contentPercentage: Int = 0
) : AudioEngineEvent() {

    /**
     * Codes from 40000 are lifecycle events, codes from 40200 are move events, codes from 41000
     * are errors and 42000 is progress. Move codes are not in declaration order:
     * CHAPTER_MOVE_COMPLETE is 40202 and CONTENT_MOVE_COMPLETE is 40203.
     */
    companion object {

        /**
         * Indicates download has been initialized by DownloadManager
         */
        const val DOWNLOAD_STARTED = 40000

        /**
         * Indicates the entire book/content was successfully downloaded
         */
        const val CONTENT_DOWNLOAD_COMPLETED = 40001

        /**
         * Indicates the chapter was successfully downloaded
         */
        const val CHAPTER_DOWNLOAD_COMPLETED = 40002

        /**
         * Indicates the download was paused
         */
        const val DOWNLOAD_PAUSED = 40003

        /**
         * Indicates the download was cancelled
         */
        const val DOWNLOAD_CANCELLED = 40004

        /**
         * Indicates the download has completed its deletion
         */
        const val DELETE_COMPLETE = 40005

        /**
         * Indicates the download has completed its deletion of all content
         */
        const val DELETE_ALL_CONTENT_COMPLETE = 40006

        /**
         * Indicates a move operation started.
         */
        const val CONTENT_MOVE_STARTED = 40200

        /**
         * Indicates a move operation is in progress.
         */
        const val CONTENT_MOVE_PROGRESS = 40201

        /**
         * Indicates the move operation completed successfully.
         */
        const val CONTENT_MOVE_COMPLETE = 40203

        /**
         * Indicates that the location of the chapter has been changed
         */
        const val CHAPTER_MOVE_COMPLETE = 40202

        /**
         * The move operation failed.
         */
        const val CONTENT_MOVE_ERROR = 40204

        /**
         * The chapter is already downloaded
         */
        const val CHAPTER_ALREADY_DOWNLOADED = 41003

        /**
         * The chapter is already downloading
         */
        const val CHAPTER_ALREADY_DOWNLOADING = 41004

        /**
         * There was an error with downloading the chapter
         */
        const val UNKNOWN_DOWNLOAD_ERROR = 41000

        /**
         * There is not enough space on mobile device
         */
        const val NOT_ENOUGH_SPACE_ERROR = 41005

        /**
         * Sent when a non-supported action is found
         */
        const val UNKNOWN_DOWNLOAD_ACTION = 41002

        /**
         * Sent when os has an IOError
         */
        const val IO_ERROR = 41006

        /**
         * Sent when a download (content) was unable to be downloaded
         */
        const val ERROR_DOWNLOADING_FILE = 41021

        /**
         * A download/buffer progress update
         */
        const val DOWNLOAD_PROGRESS_UPDATE = 42000
    }
}
