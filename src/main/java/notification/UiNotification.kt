/*
 * Holds one notification's fields and passes them between Android components as a Parcelable, with
 * equality by value. writeToParcel writes the six fields in a fixed order. The Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two must change together.
 * Booleans are stored as the ints 1 or 0.
 */
package notification

import android.os.Parcel
import android.os.Parcelable

class UiNotification(
    val notificationId: String,
    val subject: String,
    val content: String,
    val dateCreated: Long,
    var unread: Boolean,
    var isSelected: Boolean
) : Parcelable {

    /**
     * readString()!! throws if the parcel holds a null string at that position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(notificationId)
        out.writeString(subject)
        out.writeString(content)
        out.writeLong(dateCreated)
        out.writeInt(if (unread) 1 else 0)
        out.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * equals includes the mutable unread and isSelected, so toggling either changes equality and
     * the hash; this matters inside hashed collections.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiNotification) return false
        if (notificationId != other.notificationId) return false
        if (subject != other.subject) return false
        if (content != other.content) return false
        if (dateCreated != other.dateCreated) return false
        if (unread != other.unread) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = notificationId.hashCode()
        result = 31 * result + subject.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + dateCreated.hashCode()
        result = 31 * result + (if (unread) 1 else 0)
        result = 31 * result + (if (isSelected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "UiNotification(notificationId=" + notificationId + ", subject=" + subject + ", content=" + content +
            ", dateCreated=" + dateCreated + ", unread=" + unread + ", isSelected=" + isSelected + ")"
    }

    /**
     * The companion is named CREATOR so that Android finds the static creator field it needs to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<UiNotification> {
        override fun createFromParcel(parcel: Parcel): UiNotification {
            return UiNotification(parcel)
        }

        override fun newArray(size: Int): Array<UiNotification?> {
            return arrayOfNulls(size)
        }
    }
}
