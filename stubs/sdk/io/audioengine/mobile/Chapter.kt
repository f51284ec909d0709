// Stand-in for the audio engine SDK's Chapter (io.audioengine.mobile; the SDK is not served): one chapter of a title, the same chapter when content, part and chapter match.
package io.audioengine.mobile

import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

// Read and written through the SDK's generated adapter (ChapterJsonAdapter).
@JsonClass(generateAdapter = true)
data class Chapter(
    val contentId: String? = null,
    val part: Int = 0,
    val chapter: Int = 0,
    val duration: Long = 0L,
    val downloadStatus: DownloadStatus = DownloadStatus.NOT_DOWNLOADED,
    val size: Long = 0L,
    val key: String? = null,
    val url: String? = null,
    val playlistToken: String? = null
) : Parcelable {

    fun part() = part

    fun chapter() = chapter

    fun playlistToken() = playlistToken

    fun friendlyName() = "part $part, chapter $chapter of $contentId"

    fun toBuilder() = Builder(this)

    override fun equals(other: Any?) = other is Chapter && other.contentId == contentId && other.part == part && other.chapter == chapter

    override fun hashCode() = Objects.hash(contentId, part, chapter)

    class Builder(private var chapter: Chapter) {
        fun contentId(contentId: String?) = apply { chapter = chapter.copy(contentId = contentId) }
        fun downloadStatus(downloadStatus: DownloadStatus) = apply { chapter = chapter.copy(downloadStatus = downloadStatus) }
        fun url(url: String?) = apply { chapter = chapter.copy(url = url) }
        fun playlistToken(playlistToken: String?) = apply { chapter = chapter.copy(playlistToken = playlistToken) }
        fun build() = chapter
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(contentId)
        out.writeInt(part)
        out.writeInt(chapter)
        out.writeLong(duration)
        out.writeString(downloadStatus.name)
        out.writeLong(size)
        out.writeString(key)
        out.writeString(url)
        out.writeString(playlistToken)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Chapter> = object : Parcelable.Creator<Chapter> {
            override fun createFromParcel(parcel: Parcel) = Chapter(
                parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readLong(),
                DownloadStatus.valueOf(parcel.readString()!!), parcel.readLong(),
                parcel.readString(), parcel.readString(), parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<Chapter>(size)
        }
    }
}
