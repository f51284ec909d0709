/*
 * Stores and reads audiobook download data in SQLite through sqlbrite: a content table of title
 * metadata, a chapters table looked up by contentId, partNumber and chapterNumber, and an audio
 * table holding per-content download roots. Read methods wrap createQuery, which re-emits whenever
 * the named table changes, and map rows to objects, falling back to a default when no row matches.
 * A few callers instead block with toBlocking for a single value. Writes go through ContentValues
 * built by the buildInsert and buildUpdate helpers: put(Content) stores the content row and then
 * its chapters in one transaction, inserting each chapter or merging it into the existing row.
 */
package io.audioengine.mobile

import android.content.ContentValues
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import org.koin.core.component.inject
import com.squareup.sqlbrite.BriteDatabase
import rx.Observable
import java.io.File

class PersistenceEngine : AEKoinComponent() {

    /**
     * Resolved lazily by Koin, but the init block touches it, so the database is resolved when the
     * engine is constructed.
     */
    private val db: BriteDatabase by inject()

    init {
        db.setLoggingEnabled(false)
    }

    /**
     * Falls back to a blank Content when no row exists. Worked example: a size of 41000 gives
     * 41000 / 20480 = 2 whole blocks in integer division, so the result is 41000 + 32 = 41032; a
     * size of 0 or less yields 0.
     */
    fun size(contentId: String) = db.createQuery(
        "content",
        "SELECT * FROM content WHERE contentId = ?",
        contentId
    )
        .mapToOneOrDefault(DatabaseHelper.CONTENT_MAPPER, Content(contentId))
        .map {
            // Adds 16 bytes for every 20480 bytes of content
            if (it.size > 0) it.size + (it.size / 20480) * 16 else 0L
        }

    /**
     * The !! operators throw NullPointerException when either number is null, before any query is
     * built; with no matching row the result is 0.
     */
    fun size(contentId: String, partNumber: Int?, chapterNumber: Int?) = db.createQuery(
        "chapters",
        "SELECT size FROM chapters WHERE contentId = ? AND partNumber = ? AND chapterNumber = ?",
        contentId,
        partNumber!!.toString(),
        chapterNumber!!.toString()
    ).mapToOneOrDefault(LongCountMapper(), 0L)

    /**
     * COALESCE keeps the sum at 0 rather than NULL when no chapter is downloaded, so the mapper
     * always sees a number.
     */
    fun downloadedDuration(contentId: String) = db.createQuery(
        "chapters",
        "SELECT COALESCE(SUM(duration), 0) FROM chapters WHERE contentId = ? AND downloadStatus = ?",
        contentId,
        DownloadStatus.DOWNLOADED.toString()
    ).mapToOneOrDefault(LongCountMapper(), 0L)

    fun duration(contentId: String) = db.createQuery(
        "chapters",
        "SELECT COALESCE(SUM(duration), 0) FROM chapters WHERE contentId = ?",
        contentId
    ).mapToOneOrDefault(LongCountMapper(), 0L)

    /**
     * Unlike the size overload, a null number is not rejected here: Kotlin turns it into the text
     * "null", which matches no row, so the default 0 is emitted.
     */
    fun duration(contentId: String, partNumber: Int?, chapterNumber: Int?) = db.createQuery(
        "chapters",
        "SELECT duration FROM chapters WHERE contentId = ? AND partNumber = ? AND chapterNumber = ?",
        contentId,
        partNumber.toString(),
        chapterNumber.toString()
    ).mapToOneOrDefault(LongCountMapper(), 0L)

    fun getChapters(status: DownloadStatus) = db.createQuery(
        "chapters",
        "SELECT * FROM chapters WHERE downloadStatus = ?",
        status.toString()
    ).mapToList(DatabaseHelper.CHAPTER_MAPPER)

    /**
     * Returns a fraction rather than a percentage, by pairing the total duration with one
     * chapter's duration. For example, a total of 3600 and a chapter of 900 gives 0.25.
     */
    fun getPercentageOfTotalSize(contentId: String, partNumber: Int?, chapterNumber: Int?) =
        duration(contentId)
            .zipWith(duration(contentId, partNumber, chapterNumber)) { all, part -> part.toFloat() / all.toFloat() }

    /**
     * Gives a percentage from 0 to 100. For example, 1800 downloaded out of 3600 in total gives
     * 50.0.
     */
    fun getDownloadedPercentage(contentId: String) =
        downloadedDuration(contentId)
            .zipWith(duration(contentId)) { downloaded, size ->
                val download = downloaded.toFloat()

                // If empty return 0 to prevent Infinity
                if (size == 0L) return@zipWith 0f

                val length = size.toFloat()

                (download / length) * 100
            }

    /**
     * The location is used directly as the LIKE pattern, so any % or _ inside it acts as a
     * wildcard. A null is emitted when no row matches.
     */
    fun chapterByLocation(location: String) = db.createQuery(
        "chapters",
        "SELECT * FROM chapters WHERE path LIKE ?",
        location
    ).mapToOneOrDefault(DatabaseHelper.CHAPTER_MAPPER, null)

    /**
     * The !! operators throw when either number is null; a missing chapter comes through as the
     * null default.
     */
    fun getChapter(contentId: String, partNumber: Int?, chapterNumber: Int?): Observable<Chapter> {
        val chapters = arrayOf(
            contentId,
            partNumber!!.toString(),
            chapterNumber!!.toString()
        )

        return db.createQuery(
            "chapters",
            "SELECT * FROM chapters WHERE contentId = ? AND partNumber = ? AND chapterNumber = ?",
            *chapters
        ).mapToOneOrDefault(DatabaseHelper.CHAPTER_MAPPER, null)
    }

    /**
     * Sorted by part and then by chapter, so the list follows playback order across parts.
     */
    fun getChapters(contentId: String): Observable<List<Chapter>> {
        val chapters = arrayOf(contentId)

        return db.createQuery(
            "chapters",
            "SELECT * FROM chapters WHERE contentId = ? ORDER BY partNumber ASC, chapterNumber ASC",
            *chapters
        ).mapToList(DatabaseHelper.CHAPTER_MAPPER)
    }

    /**
     * Collects each distinct contentId that has chapters, then blocks on the first emission of
     * status(id) for every id inside flatMap. The whole check repeats each time the chapters table
     * changes, and only the ids whose status equals downloadStatus are emitted.
     */
    fun getContent(downloadStatus: DownloadStatus) =
        db.createQuery(
            "chapters",
            "SELECT contentId FROM chapters GROUP BY contentId"
        ).mapToList(DatabaseHelper.CONTENT_ID_MAPPER).flatMap {
            val output = mutableListOf<String>()
            it.forEach {
                val contentStatus = status(it).toBlocking().first()
                if (contentStatus == downloadStatus) {
                    output.add(it)
                }
            }
            Observable.just<List<String>>(output)
        }

    fun getContent(contentId: String) = db.createQuery(
        "content",
        "SELECT * FROM content WHERE contentId = ?",
        contentId
    ).mapToOneOrDefault(DatabaseHelper.CONTENT_MAPPER, null)

    /**
     * Reports NOT_DOWNLOADED when the chapter has no row.
     */
    fun status(contentId: String, chapter: Chapter) = db.createQuery(
        "chapters",
        "SELECT downloadStatus FROM chapters WHERE contentId = ? AND partNumber = ? AND chapterNumber = ?",
        contentId,
        chapter.part.toString(),
        chapter.chapter.toString()
    ).mapToOneOrDefault(ChapterDownloadStatusMapper(), DownloadStatus.NOT_DOWNLOADED)

    /**
     * Reads every distinct status among the content's chapters and lets
     * ContentDownloadStatusMapper reduce them to one value. NOT_DOWNLOADED is the result when
     * there are no chapters.
     */
    fun status(contentId: String) = db.createQuery(
        "chapters",
        "SELECT DISTINCT downloadStatus FROM chapters WHERE contentId = ?",
        contentId
    ).mapToOneOrDefault(ContentDownloadStatusMapper(), DownloadStatus.NOT_DOWNLOADED)

    fun getAudioRoot(contentId: String) = db.createQuery(
        "audio",
        "SELECT downloadRoot FROM audio WHERE contentId = ?",
        contentId
    ).mapToOneOrDefault(DatabaseHelper.STRING_MAPPER, null)

    /**
     * take(1) reads a single snapshot and then completes instead of watching the table. The
     * snapshot is flattened into single rows, and only those whose newLocation is set are kept.
     */
    fun getCorruptAudio() = db.createQuery(
        "audio",
        "SELECT * FROM audio"
    ).mapToList(DatabaseHelper.AUDIO_ROOT_MAPPER).take(1).flatMapIterable {
        it.size
        it
    }.filter {
        it.newLocation != null
    }

    /**
     * Blocks the calling thread until the first query result arrives; returns true only when an
     * audio row exists for the content.
     */
    fun hasAudioRoot(contentId: String) = db.createQuery(
        "audio",
        "SELECT * FROM audio WHERE contentId = ?",
        contentId
    ).mapToOneOrDefault(DatabaseHelper.CONTENT_ID_MAPPER, null)
        .toBlocking()
        .first() != null

    /**
     * A root is stored with a trailing separator, so "/data/a" becomes "/data/a/" and paths can be
     * joined to it directly. CONFLICT_REPLACE overwrites the existing row on a conflict.
     */
    fun setCurrentAudioRoot(contentId: String, root: String) {
        val sanitizedRoot = if (root.endsWith(File.separator)) root else root + File.separator

        val values = ContentValues()
        values.put("contentId", contentId)
        values.put("downloadRoot", sanitizedRoot)

        db.insert("audio", values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Only updates an existing audio row, so when the content has no row nothing is written. The
     * root is normalised the same way as in setCurrentAudioRoot.
     */
    fun setNewAudioRoot(contentId: String, root: String) {
        getAudioRoot(contentId).toBlocking().first()

        val sanitizedRoot = if (root.endsWith(File.separator)) root else root + File.separator

        val values = ContentValues()
        values.put("newDownloadRoot", sanitizedRoot)

        db.update("audio", values, "contentId = ?", contentId)
    }

    fun deleteAudioRoot(contentId: String) {
        db.delete(
            "audio",
            "contentId = ?",
            contentId
        )
    }

    /**
     * Puts every chapter that is not DOWNLOADED back to NOT_DOWNLOADED, so chapters in any other
     * state start over while finished downloads are kept.
     */
    fun resetAllDownloadStatus() {
        val values = ContentValues()
        values.put("downloadStatus", DownloadStatus.NOT_DOWNLOADED.name)
        db.update(
            "chapters",
            values,
            "downloadStatus != ?",
            DownloadStatus.DOWNLOADED.name
        )
    }

    /**
     * Same reset as resetAllDownloadStatus, limited to one content.
     */
    fun resetDownloadStatus(contentId: String) {
        val values = ContentValues()
        values.put("downloadStatus", DownloadStatus.NOT_DOWNLOADED.name)
        db.update(
            "chapters",
            values,
            "contentId = ? AND downloadStatus != ?",
            contentId, DownloadStatus.DOWNLOADED.name
        )
    }

    /**
     * Unlike the overloads above, this resets the chapter even when it is DOWNLOADED.
     */
    fun resetDownloadStatus(contentId: String, partNumber: Int, chapterNumber: Int) {
        val values = ContentValues()
        values.put("downloadStatus", DownloadStatus.NOT_DOWNLOADED.name)
        db.update(
            "chapters",
            values,
            "contentId = ? AND partNumber = ? AND chapterNumber = ?",
            contentId,
            partNumber.toString(),
            chapterNumber.toString()
        )
    }

    /**
     * Chapters are written only when the content insert did not return -1, the failure value, and
     * only when the list is not empty. Returns the insert's row id.
     */
    fun put(content: Content): Long {
        val result = db.insert(
            "content",
            buildUpdate(content),
            SQLiteDatabase.CONFLICT_REPLACE
        )

        if (result != -1L) {
            if (content.chapters.isNotEmpty()) {
                put(content.id, content.chapters)
            }
        }

        return result
    }

    /**
     * A null where clause updates every row in the chapters table.
     */
    fun updateAllChapters(values: ContentValues) {
        db.update("chapters", values, null)
    }

    fun updateChapters(content: Content, values: ContentValues) = db.update(
        "chapters",
        values,
        SQLiteDatabase.CONFLICT_FAIL,
        "contentId = ?",
        content.id
    )

    fun update(contentId: String, chapter: Chapter, values: ContentValues) = db.update(
        "chapters",
        values,
        "contentId = ? AND partNumber = ? AND chapterNumber = ?",
        contentId, chapter.part.toString(), chapter.chapter.toString()
    )

    /**
     * buildUpdate leaves out empty or zero fields, so the stored values for those fields survive
     * the update.
     */
    fun update(contentId: String, chapter: Chapter) {
        update(contentId, chapter, buildUpdate(contentId, chapter))
    }

    @Throws(SQLiteConstraintException::class)
    fun put(contentId: String, chapter: Chapter): Long {
        val result = db.insert(
            "chapters",
            buildInsert(contentId, chapter),
            SQLiteDatabase.CONFLICT_IGNORE
        )

        if (result == -1L) {
            update(contentId, chapter)
        }

        return result
    }

    @Throws(SQLiteConstraintException::class)
    fun put(contentId: String, chapters: List<Chapter>) {
        val transaction = db.newTransaction()

        try {
            chapters.forEach { put(contentId, it) }
            transaction.markSuccessful()
        } finally {
            transaction.end()
        }
    }

    /**
     * Applies the same values to each listed chapter inside one transaction; the changes commit
     * only if the loop finishes.
     */
    fun update(contentId: String, chapters: List<Chapter>, values: ContentValues) {
        val transaction = db.newTransaction()

        try {
            chapters.forEach {
                db.update(
                    "chapters",
                    values,
                    "contentId = ? AND partNumber = ? AND chapterNumber = ?",
                    contentId, it.part.toString(), it.chapter.toString()
                )
            }

            transaction.markSuccessful()
        } finally {
            transaction.close()
        }
    }

    /**
     * Inside db.run, delete resolves to the database's delete. The audio root and the chapters are
     * removed before the content row, and the result is the row count from the content delete.
     */
    fun delete(content: Content) = db.run {
        deleteAudioRoot(content.id)

        delete(
            "chapters",
            "contentId = ?",
            content.id
        ) // Delete all entries in that content_id
        delete(
            "content",
            "contentId = ?",
            content.id
        ) // Delete the entry
    }

    fun delete(contentId: String, partNumber: Int, chapterNumber: Int) =
        db.delete(
            "chapters",
            "contentId = ? AND partNumber = ? AND chapterNumber = ?",
            contentId, partNumber.toString(), chapterNumber.toString()
        )

    /**
     * _id NOT NULL matches every row; the audio table is not touched.
     */
    fun clear() {
        // Removes every row from both tables
        db.delete("chapters", "_id NOT NULL")
        db.delete("content", "_id NOT NULL")
    }

    /**
     * Chapters marked DOWNLOADED whose path starts with http.
     */
    fun v3Chapters() = db.createQuery(
        "chapters",
        "SELECT * FROM chapters WHERE downloadStatus = 'DOWNLOADED' AND path LIKE 'http%'"
    ).mapToList(DatabaseHelper.CHAPTER_MAPPER)

    /**
     * Used for merges: fields that are null, empty or zero are skipped so they don't blank stored
     * data, and downloadStatus is never written.
     */
    fun buildUpdate(contentId: String?, chapter: Chapter): ContentValues {
        val builder = DatabaseHelper.ChapterBuilder()

        contentId?.let { builder.contentId(it) }
        builder.partNumber(chapter.part)
        builder.chapterNumber(chapter.chapter)
        chapter.url?.takeIf { it.isNotEmpty() }?.let { builder.url(it) }
        chapter.duration?.takeIf { it != 0L }?.let { builder.duration(it) }
        chapter.size?.takeIf { it != 0L }?.let { builder.size(it) }
        chapter.key?.takeIf { it.isNotEmpty() }?.let { builder.key(it) }
        chapter.playlistToken?.takeIf { it.isNotEmpty() }?.let { builder.playlistToken(it) }

        return builder.build()
    }

    /**
     * Used for new rows: writes duration, size and downloadStatus as given, even when zero; only
     * null text fields are skipped.
     */
    fun buildInsert(contentId: String?, chapter: Chapter): ContentValues {
        val builder = DatabaseHelper.ChapterBuilder()

        contentId?.let { builder.contentId(it) }
        builder.partNumber(chapter.part)
        builder.chapterNumber(chapter.chapter)
        chapter.url?.let { builder.url(it) }
        builder.duration(chapter.duration)
        builder.size(chapter.size)
        chapter.key?.let { builder.key(it) }
        chapter.playlistToken?.let { builder.playlistToken(it) }
        builder.downloadStatus(chapter.downloadStatus)

        return builder.build()
    }

    /**
     * Maps every Content field into a content row, including null values; put(Content) uses this
     * for its replace-insert.
     */
    fun buildUpdate(content: Content) = DatabaseHelper.ContentBuilder()
        .contentId(content.id)
        .title(content.title)
        .subTitle(content.subTitle)
        .description(content.description)
        .coverUrl(content.coverUrl)
        .abridgement(content.abridgement)
        .publisher(content.publisher)
        .language(content.language)
        .size(content.size)
        .runtime(content.runtime)
        .copyright(content.copyright)
        .commonCore(content.commonCore)
        .chapterized(content.chapterized)
        .gradeLevel(content.gradeLevel)
        .sampleUrl(content.sampleUrl)
        .series(content.series)
        .aquisitionStatus(content.titleAcquisitionStatus)
        .streetDate(content.streetDate)
        .timesBestSellerDate(content.timesBestsellerDate)
        .metadataSignature(content.metadataSig)
        .build()
}
