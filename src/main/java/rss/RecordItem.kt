/*
 * Carries a record between screens as a Parcelable. writeToParcel writes every property in
 * constructor order, and CREATOR reads them back in that same order into the constructor. Children
 * are parcelled as RssItem objects through their own creator, the enum by its name, and booleans
 * as ints.
 */
package rss

import android.os.Parcel
import android.os.Parcelable
import app.records.model.RecordAdapterType
import app.rss.RssItem

/**
 * An RSS record as the record screen receives it (RecordFragment.newRssInstance): the feed it
 * comes from, its children (items already known) and its total, the record fields to show, and
 * whether its preview is available. A feed URL and name make the screen load the feed
 * (RecordInfoFragment -> RecordDetailPresenter.loadRssRecord).
 */
data class RecordItem(
    val feedUrl: String?,
    val feedName: String?,
    val totalItems: Int,
    val coverUrl: String?,
    val children: List<RssItem>?,
    val isbn: String?,
    val author: String?,
    val format: String?,
    val recordId: String?,
    val description: String?,
    val title: String?,
    val recordType: RecordAdapterType,
    val selected: Boolean,
    val specialFormat: String?,
    val resourceTypes: String?,
    val isAvailable: Boolean
) : Parcelable {

    /**
     * Any change to the order or set of writes must be mirrored in createFromParcel, or every
     * later value lands in the wrong field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(feedUrl)
        out.writeString(feedName)
        out.writeInt(totalItems)
        out.writeString(coverUrl)
        // A null list is written so that createTypedArrayList gives null back, keeping null apart
        // from an empty list.
        out.writeTypedList(children)
        out.writeString(isbn)
        out.writeString(author)
        out.writeString(format)
        out.writeString(recordId)
        out.writeString(description)
        out.writeString(title)
        // Stored by name, so the enum's order may change freely, but a renamed constant makes
        // valueOf throw when reading an older parcel.
        out.writeString(recordType.name)
        out.writeInt(if (selected) 1 else 0)
        out.writeString(specialFormat)
        out.writeString(resourceTypes)
        out.writeInt(if (isAvailable) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecordItem> {
            override fun createFromParcel(parcel: Parcel) = RecordItem(
                parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(),
                parcel.createTypedArrayList(RssItem.CREATOR), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                RecordAdapterType.valueOf(parcel.readString()!!), parcel.readInt() != 0,
                parcel.readString(), parcel.readString(), parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<RecordItem>(size)
        }
    }
}
