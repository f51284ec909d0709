/*
 * RssItem carries one feed entry between Android components through a hand-written Parcelable.
 * writeToParcel and CREATOR must handle the fields in the same order, because a Parcel is read
 * back in sequence with no field names.
 */
package app.rss

import android.os.Parcel
import android.os.Parcelable

data class RssItem(
    val rssId: String,
    val recordId: String,
    val title: String,
    val coverUrl: String?,
    val resourceTypes: List<String>?,
    val specialFormat: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(rssId)
        out.writeString(recordId)
        out.writeString(title)
        out.writeString(coverUrl)
        // writeStringList also records a null list, so createStringArrayList can return null for
        // resourceTypes.
        out.writeStringList(resourceTypes)
        out.writeString(specialFormat)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RssItem> {
            // The !! reads expect rssId, recordId, title and specialFormat to have been written
            // non-null, matching their non-nullable types.
            override fun createFromParcel(parcel: Parcel) = RssItem(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString(), parcel.createStringArrayList(), parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<RssItem>(size)
        }
    }
}
