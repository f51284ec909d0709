/*
 * Carries one ranking entry as a hand-written Parcelable. writeToParcel stores the six constructor
 * fields in a fixed order, and CREATOR reads them back in that same order.
 */
package gamification.model

import android.os.Parcel
import android.os.Parcelable

data class RankingItemUI(val position: Int,
                         val userId: String,
                         val name: String,
                         val points: Int,
                         var color: String,
                         var picture: String) : Parcelable {
    /**
     * This field is not written to the parcel, so a restored item always comes back with selected
     * false.
     */
    var selected: Boolean = false

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(position)
        writeString(userId)
        writeString(name)
        writeInt(points)
        writeString(color)
        writeString(picture)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RankingItemUI> {
            // Reads must follow the write order exactly. The !! calls throw if a null string was
            // read.
            override fun createFromParcel(source: Parcel) = RankingItemUI(
                    position = source.readInt(),
                    userId = source.readString()!!,
                    name = source.readString()!!,
                    points = source.readInt(),
                    color = source.readString()!!,
                    picture = source.readString()!!)

            override fun newArray(size: Int): Array<RankingItemUI?> = arrayOfNulls(size)
        }
    }
}
