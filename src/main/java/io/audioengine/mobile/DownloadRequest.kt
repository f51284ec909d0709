/*
 * Describes one download command for a piece of content, optionally narrowed to a part and
 * chapter, and carries it across Android process boundaries as a Parcelable. Requests from any
 * constructor get a random UUID id unless one is passed. Equality has two tiers: requests sharing
 * an id are always equal, otherwise they must match on content, part, chapter, action and type.
 * sameContent also ignores the action, so a CANCEL and a START for the same chapter and type count
 * as the same content.
 */
package io.audioengine.mobile

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class DownloadRequest(
    @JvmField val id: String = UUID.randomUUID().toString(),
    @JvmField val contentId: String,
    @JvmField val part: Int = CHAPTER_NOT_SET,
    @JvmField val chapter: Int = CHAPTER_NOT_SET,
    @JvmField val licenseId: String,
    @JvmField var action: Action = Action.START,
    @JvmField val type: Type = Type.TO_END_WRAP,
    @JvmField val restrictToWifi: Boolean = false
) : Parcelable {

    /**
     * Whole-content request: part and chapter stay at CHAPTER_NOT_SET, the action is START, the
     * type TO_END_WRAP, and the id comes from the primary constructor's random default.
     */
    constructor(contentId: String, licenseId: String, restrictToWifi: Boolean = false) : this(
        contentId = contentId,
        licenseId = licenseId,
        action = Action.START,
        type = Type.TO_END_WRAP,
        restrictToWifi = restrictToWifi
    )

    /**
     * Like the constructor above, but the caller picks the action and type, for example PAUSE for
     * content with no chapter chosen.
     */
    constructor(
        contentId: String,
        licenseId: String,
        action: Action = Action.START,
        type: Type = Type.TO_END_WRAP,
        restrictToWifi: Boolean = false
    ) : this(
        contentId = contentId,
        part = CHAPTER_NOT_SET,
        chapter = CHAPTER_NOT_SET,
        licenseId = licenseId,
        action = action,
        type = type,
        restrictToWifi = restrictToWifi
    )

    /**
     * Lets callers set part and chapter without an id; a fresh UUID is made here, so two calls
     * with identical arguments still get different ids.
     */
    constructor(
        contentId: String,
        part: Int = CHAPTER_NOT_SET,
        chapter: Int = CHAPTER_NOT_SET,
        licenseId: String,
        action: Action = Action.START,
        type: Type = Type.TO_END_WRAP,
        restrictToWifi: Boolean = false
    ) : this(
        UUID.randomUUID().toString(),
        contentId = contentId,
        part = part,
        chapter = chapter,
        licenseId = licenseId,
        action = action,
        type = type,
        restrictToWifi = restrictToWifi
    )

    /**
     * JvmField so that we can access this resource from JAVA
     */
    companion object {

        // Sentinel -1 for part and chapter when none was chosen.
        const val CHAPTER_NOT_SET = -1

        @JvmField val CREATOR: Parcelable.Creator<DownloadRequest> = Creator()
    }

    override fun equals(other: Any?): Boolean {
        "Comparing $this to $other"
        if (this === other) return true
        // An exact class check, so null and any other class are never equal.
        if (DownloadRequest::class.java != other?.javaClass) return false

        other as DownloadRequest

        // With different ids, licenseId and restrictToWifi are not compared; with the same id the
        // request is equal whatever its other fields hold.
        if (id != other.id) {
            if (contentId != other.contentId) return false
            if (part != other.part) return false
            if (chapter != other.chapter) return false
            if (action != other.action) return false
            if (type != other.type) return false
            return true
        } else {
            return true
        }
    }

    /**
     * Every field compared in equals is included here, but id is not.
     */
    override fun hashCode(): Int {
        var result = contentId.hashCode()
        result = 31 * result + part
        result = 31 * result + chapter
        result = 31 * result + action.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    /**
     * Compares only what is downloaded: contentId, part, chapter and type, leaving out id, action,
     * licenseId and restrictToWifi.
     */
    fun sameContent(other: DownloadRequest): Boolean {
        if (contentId != other.contentId) return false
        if (part != other.part) return false
        if (chapter != other.chapter) return false
        return type == other.type
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "DownloadRequest(id='$id', contentId=$contentId, part=$part, chapter=$chapter, licenseId=$licenseId, " +
            "type=$type, action=$action, restrictToWifi=$restrictToWifi)"
    }

    /**
     * Field order here must match the reads in createFromParcel exactly; enums travel by name and
     * the boolean as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(contentId)
        out.writeInt(part)
        out.writeInt(chapter)
        out.writeString(licenseId)
        out.writeString(action.name)
        out.writeString(type.name)
        out.writeInt(if (restrictToWifi) 1 else 0)
    }

    internal class Creator : Parcelable.Creator<DownloadRequest> {
        override fun newArray(size: Int): Array<DownloadRequest?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads in write order; a null string makes !! throw NullPointerException, and an enum
         * name this build lacks makes valueOf throw IllegalArgumentException.
         */
        override fun createFromParcel(source: Parcel): DownloadRequest {
            return DownloadRequest(
                id = source.readString()!!,
                contentId = source.readString()!!,
                part = source.readInt(),
                chapter = source.readInt(),
                licenseId = source.readString()!!,
                action = Action.valueOf(source.readString()!!),
                type = Type.valueOf(source.readString()!!),
                restrictToWifi = source.readInt() != 0
            )
        }
    }

    enum class Type {

        /**
         * Download a chapter into the content
         */
        SINGLE,

        /**
         * download every chapter until the end of the content
         */
        TO_END,

        /**
         * download every chapter until the end of the content, then download from
         * the beginning until the original starting point.
         */
        TO_END_WRAP
    }

    enum class Action {

        /**
         * Start a download request
         */
        START,

        /**
         * Stop a download
         */
        STOP,

        /**
         * Pause a download request,
         */
        PAUSE,

        /**
         * Pause all content
         */
        PAUSE_ALL,

        /**
         * Cancel a download request
         */
        CANCEL,

        /**
         * Cancel all downloads
         */
        CANCEL_ALL,

        /**
         * Delete a content or License
         */
        DELETE,

        /**
         * Delete all content or all Licensed Content
         */
        DELETE_ALL
    }
}
