/*
 * Holds an ordered list of chapters plus an optional expiry string and token. Moshi reads it from
 * JSON, and Android passes it between components as a Parcelable. The navigation methods find a
 * chapter by part and chapter number with a linear scan, then step to its neighbours by list
 * position. Any failed lookup is raised as AudioEngineException. The Builder sets the same three
 * fields, and writeToParcel and Creator must keep the same field order.
 */
package io.audioengine.mobile

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Playlist(
        @Json(name = "playlist") val chapters: List<Chapter> = listOf(),
        @Json(name = "expires") val expirationDate: String? = null,
        @Json(name = "playlist_token") val token: String? = null) : Parcelable {

    /**
     * Both numbers are checked for null before the scan. The scan returns the first entry whose
     * part and chapter both match, so a later duplicate is never returned, and no match at all
     * throws.
     */
    @Throws(AudioEngineException::class)
    fun getChapter(partNumber: Int?, chapterNumber: Int?): Chapter {
        if (partNumber == null) {
            throw AudioEngineException("Part number cannot be null.")
        }
        if (chapterNumber == null) {
            throw AudioEngineException("Chapter number cannot be null.")
        }

        for (chapter in chapters) {
            if (chapter.part == partNumber && chapter.chapter == chapterNumber) {
                return chapter
            }
        }

        throw AudioEngineException("No chapter found for Part ".plus(partNumber).plus(", Chapter ").plus(chapterNumber))
    }

    /**
     * On an empty list this returns null instead of throwing, unlike the other lookups here.
     */
    fun getFirstChapter() = if (chapters.isNotEmpty()) chapters[0] else null

    @Throws(AudioEngineException::class)
    fun getNextChapter(chapter: Chapter): Chapter {
        // The position comes from indexOf, so it relies on Chapter's equals. With three chapters,
        // the last sits at index 2, so index 3 is out of range and the IndexOutOfBoundsException
        // becomes AudioEngineException.
        try {
            return chapters[chapters.indexOf(chapter) + 1]
        } catch (e: IndexOutOfBoundsException) {
            throw AudioEngineException("No next chapter found for Part ".plus(chapter.part).plus(", Chapter ").plus(chapter.chapter))
        }
    }

    @Throws(AudioEngineException::class)
    fun getPreviousChapter(chapter: Chapter): Chapter {
        // For the first entry, index 0 minus 1 gives -1, which throws and is reported as having no
        // previous chapter.
        try {
            return chapters[chapters.indexOf(chapter) - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw AudioEngineException("No previous chapter found for Part ".plus(chapter.part).plus(", Chapter ").plus(chapter.chapter))
        }
    }

    /**
     * If no entry matches, the AudioEngineException from getChapter passes through unchanged, with
     * its own message.
     */
    @Throws(AudioEngineException::class)
    fun getNextChapter(partNumber: Int?, chapterNumber: Int?): Chapter {

        if (partNumber == null) {
            throw AudioEngineException("Part number cannot be null.")
        }
        if (chapterNumber == null) {
            throw AudioEngineException("Chapter number cannot be null.")
        }

        // The list entry matching both partNumber and chapterNumber is looked up first, then the
        // one after it is returned.
        try {
            return getNextChapter(getChapter(partNumber, chapterNumber))

        } catch (e: IndexOutOfBoundsException) {
            throw AudioEngineException("No next chapter found for Part ".plus(partNumber).plus(", Chapter ").plus(chapterNumber))
        }
    }

    @Throws(AudioEngineException::class)
    fun getPreviousChapter(partNumber: Int?, chapterNumber: Int?): Chapter {

        if (partNumber == null) {
            throw AudioEngineException("Part number cannot be null.")
        }
        if (chapterNumber == null) {
            throw AudioEngineException("Chapter number cannot be null.")
        }

        // Same lookup as getNextChapter: the list entry matching both partNumber and chapterNumber.
        try {
            return getPreviousChapter(getChapter(partNumber, chapterNumber))
        } catch (e: IndexOutOfBoundsException) {
            throw AudioEngineException("No previous chapter found for Part ".plus(partNumber).plus(", Chapter ").plus(chapterNumber))
        }
    }

    fun chapters() = chapters

    fun expirationDate() = expirationDate

    /**
     * On an empty list, indexOf gives -1 and size - 1 is also -1, so this returns true.
     */
    fun isLastChapter(chapter: Chapter) = chapters.indexOf(chapter) == chapters.size - 1

    fun token() = token

    /**
     * The Builder starts from the same defaults as the constructor: an empty list and two nulls.
     * Each build call creates a new Playlist that holds the list it was given.
     */
    class Builder {
        private var chapters: List<Chapter> = listOf()
        private var expirationDate: String? = null
        private var token: String? = null

        fun chapters(chapters: List<Chapter>) = apply { this.chapters = chapters }

        fun expirationDate(expirationDate: String?) = apply { this.expirationDate = expirationDate }

        fun token(token: String?) = apply { this.token = token }

        fun build() = Playlist(chapters, expirationDate, token)
    }

    override fun describeContents() = 0

    /**
     * Writes the chapter count first, then each chapter, then the expiry, then the token.
     * createFromParcel reads in exactly this order, so a change on one side must be made on the
     * other.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            chapters.size.also { writeInt(it) }
            chapters.forEach { writeParcelable(it, flags) }
            writeString(expirationDate)
            writeString(token)
        }
    }

    class Creator : Parcelable.Creator<Playlist> {
        override fun createFromParcel(parcel: Parcel): Playlist {
            // The count written first sets the list's capacity and the number of chapter reads.
            // The two readString calls run left to right, giving expirationDate and then token.
            val size = parcel.readInt()
            val chapters = ArrayList<Chapter>(size)
            repeat(size) {
                // Playlist's class loader is the one used to resolve the Chapter class stored in
                // the parcel.
                chapters.add(parcel.readParcelable(Playlist::class.java.classLoader))
            }
            return Playlist(chapters, parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Playlist?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which is where Android looks for a Parcelable's
         * creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Playlist> = Creator()
    }

}
