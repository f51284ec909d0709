// Stand-in for the audio engine SDK's DatabaseHelper (io.audioengine.mobile; the SDK is not served): the content, chapters and audio-root tables, their row builders and cursor mappers.
package io.audioengine.mobile

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import rx.functions.Func1
import java.util.Date

class DatabaseHelper private constructor(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE content (_id INTEGER PRIMARY KEY AUTOINCREMENT, contentId TEXT NOT NULL UNIQUE, title TEXT, " +
                "subTitle TEXT, description TEXT, coverUrl TEXT, abridgement TEXT, publisher TEXT, language TEXT, " +
                "size INTEGER DEFAULT 0, runtime TEXT, copyright TEXT, commonCore INTEGER DEFAULT 0, chapterized INTEGER DEFAULT 0, " +
                "gradeLevel TEXT, sampleUrl TEXT, series TEXT, aquisitionStatus TEXT, streetDate INTEGER, " +
                "timesBestSellerDate INTEGER, metadataSignature TEXT)"
        )
        db.execSQL(
            "CREATE TABLE chapters (_id INTEGER PRIMARY KEY AUTOINCREMENT, contentId TEXT NOT NULL, partNumber INTEGER NOT NULL, " +
                "chapterNumber INTEGER NOT NULL, path TEXT, duration INTEGER DEFAULT 0, size INTEGER DEFAULT 0, key TEXT, " +
                "playlistToken TEXT, downloadStatus TEXT DEFAULT 'NOT_DOWNLOADED', UNIQUE (contentId, partNumber, chapterNumber))"
        )
        db.execSQL("CREATE TABLE audio (contentId TEXT PRIMARY KEY, downloadRoot TEXT, newDownloadRoot TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS content")
        db.execSQL("DROP TABLE IF EXISTS chapters")
        db.execSQL("DROP TABLE IF EXISTS audio")
        onCreate(db)
    }

    /** Values for a chapters row; only the columns set are written. */
    class ChapterBuilder {
        private val values = ContentValues()

        fun contentId(contentId: String) = apply { values.put("contentId", contentId) }
        fun partNumber(partNumber: Int) = apply { values.put("partNumber", partNumber) }
        fun chapterNumber(chapterNumber: Int) = apply { values.put("chapterNumber", chapterNumber) }
        fun url(url: String) = apply { values.put("path", url) }
        fun duration(duration: Long) = apply { values.put("duration", duration) }
        fun size(size: Long) = apply { values.put("size", size) }
        fun key(key: String) = apply { values.put("key", key) }
        fun playlistToken(playlistToken: String) = apply { values.put("playlistToken", playlistToken) }
        fun downloadStatus(downloadStatus: DownloadStatus) = apply { values.put("downloadStatus", downloadStatus.name) }
        fun build() = values
    }

    /** Values for a content row; lists are kept as ", "-joined text and dates as epoch milliseconds. */
    class ContentBuilder {
        private val values = ContentValues()

        fun contentId(contentId: String) = apply { values.put("contentId", contentId) }
        fun title(title: String?) = apply { values.put("title", title) }
        fun subTitle(subTitle: String?) = apply { values.put("subTitle", subTitle) }
        fun description(description: String?) = apply { values.put("description", description) }
        fun coverUrl(coverUrl: String?) = apply { values.put("coverUrl", coverUrl) }
        fun abridgement(abridgement: String?) = apply { values.put("abridgement", abridgement) }
        fun publisher(publisher: String?) = apply { values.put("publisher", publisher) }
        fun language(language: String?) = apply { values.put("language", language) }
        fun size(size: Long) = apply { values.put("size", size) }
        fun runtime(runtime: String?) = apply { values.put("runtime", runtime) }
        fun copyright(copyright: String?) = apply { values.put("copyright", copyright) }
        fun commonCore(commonCore: Boolean) = apply { values.put("commonCore", if (commonCore) Db.BOOLEAN_TRUE else Db.BOOLEAN_FALSE) }
        fun chapterized(chapterized: Boolean) = apply { values.put("chapterized", if (chapterized) Db.BOOLEAN_TRUE else Db.BOOLEAN_FALSE) }
        fun gradeLevel(gradeLevel: String?) = apply { values.put("gradeLevel", gradeLevel) }
        fun sampleUrl(sampleUrl: String?) = apply { values.put("sampleUrl", sampleUrl) }
        fun series(series: List<String>) = apply { values.put("series", StringUtils.concatAttributeList(series)) }
        fun aquisitionStatus(status: String?) = apply { values.put("aquisitionStatus", status) }
        fun streetDate(date: Date?) = apply { values.put("streetDate", date?.time) }
        fun timesBestSellerDate(date: Date?) = apply { values.put("timesBestSellerDate", date?.time) }
        fun metadataSignature(signature: String?) = apply { values.put("metadataSignature", signature) }
        fun build() = values
    }

    companion object {
        const val DATABASE_NAME = "audioengine.db"
        const val DATABASE_VERSION = 1

        @Volatile
        private var instance: DatabaseHelper? = null

        @JvmStatic
        fun getInstance(context: Context): DatabaseHelper =
            instance ?: synchronized(this) { instance ?: DatabaseHelper(context.applicationContext ?: context).also { instance = it } }

        private fun date(cursor: Cursor, column: String): Date? {
            val index = cursor.getColumnIndexOrThrow(column)
            return if (cursor.isNull(index)) null else Date(cursor.getLong(index))
        }

        private fun list(text: String?): List<String> = if (text.isNullOrEmpty()) emptyList() else text.split(", ")

        @JvmField
        val CHAPTER_MAPPER: Func1<Cursor, Chapter> = Func1 { cursor ->
            Chapter(
                contentId = Db.getString(cursor, "contentId"),
                part = Db.getInt(cursor, "partNumber"),
                chapter = Db.getInt(cursor, "chapterNumber"),
                duration = Db.getLong(cursor, "duration"),
                downloadStatus = Db.getString(cursor, "downloadStatus")?.let { DownloadStatus.valueOf(it) } ?: DownloadStatus.NOT_DOWNLOADED,
                size = Db.getLong(cursor, "size"),
                key = Db.getString(cursor, "key"),
                url = Db.getString(cursor, "path")?.takeIf { it.isNotEmpty() },
                playlistToken = Db.getString(cursor, "playlistToken")
            )
        }

        @JvmField
        val CONTENT_MAPPER: Func1<Cursor, Content> = Func1 { cursor ->
            Content(
                id = Db.getString(cursor, "contentId")!!,
                title = Db.getString(cursor, "title"),
                subTitle = Db.getString(cursor, "subTitle"),
                description = Db.getString(cursor, "description"),
                abridgement = Db.getString(cursor, "abridgement"),
                publisher = Db.getString(cursor, "publisher"),
                size = Db.getLong(cursor, "size"),
                coverUrl = Db.getString(cursor, "coverUrl"),
                sampleUrl = Db.getString(cursor, "sampleUrl"),
                runtime = Db.getString(cursor, "runtime"),
                copyright = Db.getString(cursor, "copyright"),
                series = list(Db.getString(cursor, "series")),
                gradeLevel = Db.getString(cursor, "gradeLevel"),
                streetDate = date(cursor, "streetDate"),
                language = Db.getString(cursor, "language"),
                timesBestsellerDate = date(cursor, "timesBestSellerDate"),
                commonCore = Db.getBoolean(cursor, "commonCore"),
                chapterized = Db.getBoolean(cursor, "chapterized"),
                titleAcquisitionStatus = Db.getString(cursor, "aquisitionStatus"),
                metadataSig = Db.getString(cursor, "metadataSignature")
            )
        }

        @JvmField
        val CONTENT_ID_MAPPER: Func1<Cursor, String> = Func1 { cursor -> Db.getString(cursor, "contentId") }

        @JvmField
        val STRING_MAPPER: Func1<Cursor, String> = Func1 { cursor -> Db.getString(cursor, 0) }

        @JvmField
        val AUDIO_ROOT_MAPPER: Func1<Cursor, AudioRoot> = Func1 { cursor ->
            AudioRoot(Db.getString(cursor, "contentId")!!, Db.getString(cursor, "downloadRoot")!!, Db.getString(cursor, "newDownloadRoot"))
        }
    }
}
