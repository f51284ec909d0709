/*
 * Describes one menu option by resource ids for its title and icon and is made Parcelable by hand.
 * writeToParcel and createFromParcel must keep the same field order, with divider sent as the int
 * 1 or 0.
 */
package ui.options

import android.os.Parcel
import android.os.Parcelable

data class Option(
    val id: Int,
    val optionTitle: Int,
    val iconId: Int,
    val divider: Boolean = false,
    val tag: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(optionTitle)
        out.writeInt(iconId)
        out.writeInt(if (divider) 1 else 0)
        out.writeString(tag)

    }

    companion object CREATOR : Parcelable.Creator<Option> {
        override fun createFromParcel(parcel: Parcel): Option =
                Option(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt() != 0, parcel.readString())


        override fun newArray(size: Int): Array<Option?> = arrayOfNulls(size)
    }
}
