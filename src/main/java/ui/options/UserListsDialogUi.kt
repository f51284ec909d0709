/*
 * Carries one user list's id, name, selection flag and optional resource id through a Parcel.
 * Fields are written and read back in the same order.
 */
package ui.options

import android.os.Parcel
import android.os.Parcelable

data class UserListsDialogUi(
        val id: Int,
        val name: String,
        var selected: Boolean = false,
        val resourceIdInList: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeInt(if (selected) 1 else 0)
        // A leading 0 marks null; a leading 1 is followed by the value
        val resourceIdInList = resourceIdInList
        if (resourceIdInList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(resourceIdInList)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserListsDialogUi> {
        override fun createFromParcel(parcel: Parcel): UserListsDialogUi =
                UserListsDialogUi(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt()
                )

        override fun newArray(size: Int): Array<UserListsDialogUi?> = arrayOfNulls(size)
    }
}
