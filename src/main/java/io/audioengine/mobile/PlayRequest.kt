/*
 * Describes one playback request and carries it across Parcel boundaries. writeToParcel and
 * Creator.createFromParcel must handle fields in the same order. The nullable restrictToWifi is
 * stored as a presence flag, followed by its value only when it is non-null.
 */
package io.audioengine.mobile

import android.os.Parcel
import android.os.Parcelable

data class PlayRequest(
    val license: String,
    val contentId: String,
    val part: Int,
    val chapter: Int,
    val position: Long = 0L,
    val speed: Float = 1.0f,
    val restrictToWifi: Boolean? = false,
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android framework looks up to
         * rebuild instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PlayRequest> = Creator()
    }

    class Creator : Parcelable.Creator<PlayRequest> {
        override fun createFromParcel(parcel: Parcel): PlayRequest {
            return PlayRequest(
                license = parcel.readString()!!,
                contentId = parcel.readString()!!,
                part = parcel.readInt(),
                chapter = parcel.readInt(),
                position = parcel.readLong(),
                speed = parcel.readFloat(),
                restrictToWifi = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PlayRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(license)
        dest.writeString(contentId)
        dest.writeInt(part)
        dest.writeInt(chapter)
        dest.writeLong(position)
        dest.writeFloat(speed)
        // For example, false writes 1 then 0, and null writes a single 0.
        when (restrictToWifi) {
            null -> dest.writeInt(0)
            true -> {
                dest.writeInt(1)
                dest.writeInt(1)
            }
            false -> {
                dest.writeInt(1)
                dest.writeInt(0)
            }
        }
    }
}
