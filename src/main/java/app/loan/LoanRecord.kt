/*
 * Describes one loan and classifies it by case-sensitive substring tests on the format text, so
 * several flags can be true at once. The download URL, storage key and byte size are all derived
 * from these flags. The size also reads bookInfo, streams or license, which must be attached at
 * runtime before it is read; until then it is 0.
 */
package app.loan

import androidx.room.Ignore
import androidx.room.PrimaryKey

data class LoanRecord(
    @PrimaryKey val recordId: String,
    var title: String,
    var author: String,
    var cover: String,
    val downloadUrl: String,
    val startTime :Long = 0,
    val endTime: Long = 0,
    val renewable: Boolean,
    val renewed: Boolean,
    val returnable: Boolean,
    var format: String,
    val specialFormat: String,
    val checkoutId: Int,
    var dateLastUsed: Long? = null,
    var progress: Int? = 0,
    var totalChapters :Int? = 0,
    var userCurrentChapter: Int? = 0,
    val issueDate: String,
    val originalImageUrl: String,
    val rssRhId: String
) {

    // Estas propiedades no van a la base de datos
    @Ignore var bookInfo: RecordBookInfo? = null
    @Ignore var streams: List<RecordMediaInfo>? = null
    @Ignore var openData: RecordDataOpen? = null
    @Ignore var license: AudiobookItem? = null
    @Ignore var contentInfo: LastMedia? = null

    val isEpub: Boolean
        get() = format.contains("EPUB")
    /**
     * An ebook is anything matching EBOOK, EPUB, PDF, CB or HTML.
     */
    val isEbook: Boolean
        get() = format.contains("EBOOK") || isEpub || isPdf || isCb || isHtml
    val isVideo: Boolean
        get() = format.contains("VIDEO") || format.contains("MP4") || format.contains("OGV") || format.contains("M4V")
    val isImage: Boolean
        get() = format.contains("IMAGE") || format.contains("JPG")
    val isOcs: Boolean
        get() = format.contains("OCS") || format.contains("ENCRYPTED")
    val isQuanerel: Boolean
        get() = format.contains("QUANEREL")
    val isFree: Boolean
        get() = format.contains("FREE")
    /**
     * A format such as "ACSM_ENCRYPTED" counts only as OCS, because OCS takes precedence.
     */
    val isAcsm: Boolean
        get() = format.contains("ACSM") && !isOcs
    val isPdf: Boolean
        get() = format.contains("PDF")
    val isHtml: Boolean
        get() = format.contains("HTML")
    val isCb: Boolean
        get() = format.contains("CB")

    val isLe: Boolean
        get() = format.contains("LE_")

    /**
     * The first match wins, so a format containing both OCS and CB gets format=OCS. The parameter
     * is appended with '&', e.g. "x?a=1" becomes "x?a=1&format=OCS".
     */
    val formatUrl: String
        get() = when {
            isOcs -> "$downloadUrl&format=OCS"
            isCb -> "$downloadUrl&format=CB_DOWNLOAD"
            else -> downloadUrl
        }

    /**
     * Precedence matters: && binds tighter than ||, so the short-format or FREE check only gates
     * the MP3/OGG/OGV/OGA tests, never QUANEREL or AUDIO.
     */
    val isAudio: Boolean
        get() = isQuanerel || format.contains("AUDIO") ||
                (format.length <= 5 || format.contains(
                    "FREE"
                )) &&
                (format.contains(
                    "MP3"
                ) || format.contains(
                    "OGG"
                ) || format.contains(
                    "OGV"
                ) || format.contains(
                    "OGA"
                ))
    val isDownloadable: Boolean get() = isEbook || isMedia || isScorm

    val isMedia: Boolean get() = isAudio || isVideo
    var ready = false
    var downloaded = false
    @Ignore var state  : DownloadState = DownloadState.Empty
    val isScorm:Boolean get() = format.contains("SCORM")

    /**
     * Uses the first non-empty of rssRhId and issueDate, then the FREE flag. For recordId "42"
     * with empty rssRhId and issueDate and a FREE format, the key is "42_FREE".
     */
    val fileKey: String
        get() = when {
            rssRhId.isNotEmpty() -> "${recordId}_$rssRhId"
            issueDate.isNotEmpty() -> "${recordId}_$issueDate"
            isFree -> "${recordId}_FREE"
            else -> recordId
        }

    val size: Long
        get() {
        // Free is checked before ebook, so a free ebook with responseSize 0 yields 0 and never
        // falls back to bookInfo.size.
        return if (isFree)
                bookInfo?.responseSize ?: 0
            else if (isEbook) {
                // Prefers the positive responseSize; with responseSize 0 and size 500 the result
                // is 500.
                if ((bookInfo?.responseSize ?: 0L) > 0)
                    bookInfo?.responseSize ?: 0L
                else
                    (bookInfo?.size ?: 0L).toLong()
            } else if (isMedia) {
                // Quanerel media take their size from the license content rather than from the
                // streams.
                if (isQuanerel) {
                    license?.content?.size ?: 0L
                } else {
                    // Non-Quanerel media sums every stream, e.g. streams of 100 and 250 give 350;
                    // null or empty streams give 0.
                    var size = 0L
                    streams?.let { streams ->
                        for (s in streams) {
                            size += s.size
                        }
                    }
                    size
                }
            } else 0

        }

}
