/*
 * Carries a list of banner items of any type plus an integer timeSlider as a Parcelable, with
 * value equality on both fields. writeToParcel and CREATOR.createFromParcel must keep one order:
 * item count, each item, then timeSlider.
 */
package banner

import android.os.Parcel
import android.os.Parcelable

class UiBannerData(val list: List<Any?>, val timeSlider: Int) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is UiBannerData) return false

        if (list != other.list) return false
        if (timeSlider != other.timeSlider) return false

        return true
    }

    override fun hashCode(): Int {
        var result = list.hashCode()
        result = 31 * result + timeSlider
        return result
    }

    override fun toString(): String {
        return "UiBannerData(list=$list, timeSlider=$timeSlider)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many readValue calls to make before
        // it reads timeSlider.
        parcel.writeInt(list.size)
        list.forEach { parcel.writeValue(it) }
        parcel.writeInt(timeSlider)
    }

    companion object CREATOR : Parcelable.Creator<UiBannerData> {
        override fun createFromParcel(parcel: Parcel): UiBannerData {
            val length = parcel.readInt()
            val list = ArrayList<Any?>(length)
            for (i in 0 until length) {
                // Items must be types Parcel.writeValue accepts, or writing throws; this class's
                // loader resolves custom item classes on read.
                list.add(parcel.readValue(UiBannerData::class.java.classLoader))
            }
            val timeSlider = parcel.readInt()

            return UiBannerData(list, timeSlider)
        }

        override fun newArray(size: Int): Array<UiBannerData?> {
            return arrayOfNulls(size)
        }
    }
}
