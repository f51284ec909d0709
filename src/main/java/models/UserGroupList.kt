/*
 * Carries the patron's member and admin groups between screens as a Parcelable. writeToParcel
 * writes the member list, then the admin list, each as a count followed by the fields of every
 * group. CREATOR reads them back in that same order.
 */
package models

import android.os.Parcel
import android.os.Parcelable
import app.groups.UserGroup

/**
 * The patron's groups as the groups screen gets them: the ones joined (member tab) and the ones
 * owned (admin tab). Parcelable so it travels in the fragment's arguments.
 */
data class UserGroupList(
    val memberGroups: List<UserGroup>,
    val adminGroups: List<UserGroup>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        writeGroups(out, memberGroups)
        writeGroups(out, adminGroups)
    }

    companion object CREATOR : Parcelable.Creator<UserGroupList> {
        override fun createFromParcel(parcel: Parcel): UserGroupList =
            UserGroupList(readGroups(parcel), readGroups(parcel))

        override fun newArray(size: Int): Array<UserGroupList?> = arrayOfNulls(size)

        /**
         * The field order here must match readGroups exactly, since a Parcel has no field names.
         * autoUpdate is written as 1 or 0.
         */
        private fun writeGroups(out: Parcel, groups: List<UserGroup>) {
            out.writeInt(groups.size)
            groups.forEach {
                out.writeString(it.groupId)
                out.writeString(it.ownerId)
                out.writeString(it.name)
                out.writeString(it.color)
                out.writeStringList(it.memberIdentifiers)
                out.writeLong(it.creationDate)
                out.writeStringList(it.filters)
                out.writeInt(if (it.autoUpdate) 1 else 0)
            }
        }

        /**
         * List(n) runs the block n times and reads one group per run. A null string or list read
         * from the parcel becomes empty.
         */
        private fun readGroups(parcel: Parcel): List<UserGroup> = List(parcel.readInt()) {
            UserGroup(
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.createStringArrayList().orEmpty(),
                parcel.readLong(),
                parcel.createStringArrayList().orEmpty(),
                parcel.readInt() != 0
            )
        }
    }
}
