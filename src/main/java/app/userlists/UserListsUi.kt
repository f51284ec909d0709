/*
 * Holds one user list in a form the UI can display and pass through a Parcel. The Parcel
 * constructor and writeToParcel must agree on the order and encoding of every field. Booleans
 * travel as ints. Each nullable field is preceded by a 0/1 presence flag, and items also carries a
 * count before its elements. equals, hashCode and toString cover all nine properties.
 */
package app.userlists

import android.os.Parcel
import android.os.Parcelable
import app.rss.RssItem

data class UserListsUi (
    val id : Int,
    val name : String,
    val description : String,
    val privateList : Boolean,
    val followers : Int?,
    var items : List<RssItem>?,
    var selectedCoverIdx : Int,
    val isOwner : Boolean,
    var followed : Boolean
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel wrote them, and a non-zero int means true.
     * For example, the items sequence 1, 2, item, item becomes a two-element list, while a lone 0
     * becomes null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            // Each RssItem is rebuilt through its own CREATOR, which must consume exactly what
            // RssItem.writeToParcel wrote, or every later field would be misread.
            ArrayList<RssItem>(size).apply {
                for (i in 0 until size) {
                    this.add(RssItem.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    /**
     * For followers = null this writes a single 0. For followers = 12 it writes 1 and then 12,
     * matching the flag check in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeInt(if (privateList) 1 else 0)
        if (followers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(followers)
        }
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count is written before the elements so the reader knows how many RssItem
            // payloads follow.
            parcel.writeInt(items!!.size)
            for (item in items!!) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(selectedCoverIdx)
        parcel.writeInt(if (isOwner) 1 else 0)
        parcel.writeInt(if (followed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * items is compared with List equality, element by element in order, using each RssItem's
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserListsUi) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (privateList != other.privateList) return false
        if (followers != other.followers) return false
        if (items != other.items) return false
        if (selectedCoverIdx != other.selectedCoverIdx) return false
        if (isOwner != other.isOwner) return false
        if (followed != other.followed) return false

        return true
    }

    /**
     * Folds properties in with the multiply-by-31 scheme over the same fields equals compares, so
     * equal objects hash equally. A null followers or items contributes 0.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (if (privateList) 1 else 0)
        result = 31 * result + (followers?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        result = 31 * result + selectedCoverIdx
        result = 31 * result + (if (isOwner) 1 else 0)
        result = 31 * result + (if (followed) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "UserListsUi(id=$id, name=$name, description=$description, privateList=$privateList, followers=$followers," +
                " items=$items, selectedCoverIdx=$selectedCoverIdx, isOwner=$isOwner, followed=$followed)"
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which is how the Parcelable mechanism finds the
         * factory.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserListsUi> = object : Parcelable.Creator<UserListsUi> {
            override fun createFromParcel(parcel: Parcel): UserListsUi {
                return UserListsUi(parcel)
            }

            override fun newArray(size: Int): Array<UserListsUi?> {
                return arrayOfNulls(size)
            }
        }
    }
}
