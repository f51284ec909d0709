/*
 * Holds one adapter entry's display data (titles, covers, RssItem records and book metadata) and
 * flattens it into an Android Parcel. writeToParcel and RecordAdapterModelCreator.createFromParcel
 * must write and read the fields in exactly the same order. Nullable Ints carry a 0/1 presence
 * flag before the value, and Booleans are stored as ints. The records list is written as a count
 * followed by each item's own parcel form. CREATOR is the static field Android looks up to rebuild
 * instances.
 */
package app.records.model

import android.os.Parcel
import android.os.Parcelable
import app.rss.RssItem

data class RecordAdapterModel(
    val id : String,
    val title : String,
    val description : String,
    val cover : String,
    val cover2 : String,
    val cover3 : String,
    val records : List<RssItem>,
    val type : RecordAdapterType = RecordAdapterType.RECORDS,
    var selected: Boolean = false,
    val resourceTypes : List<String>? = null,
    val specialFormat : String?,
    var resourceIdInList : Int? = null,
    var iconId : String?,
    var isbn : String? = "",
    var rssRhId : String? = "",
    var totalItems: Int? = null,
    val hasPreview: Boolean = false,
    val author: String? = null,
    val format: String? = null,
    val publisher: String? = null,
    val language: String? = null,
    val subjects: List<String>? = null,
) : Parcelable{

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecordAdapterModel> = RecordAdapterModelCreator()

    }

    class RecordAdapterModelCreator : Parcelable.Creator<RecordAdapterModel> {

        override fun createFromParcel(parcel: Parcel): RecordAdapterModel {

            // Arguments are positional and must follow writeToParcel's order; the first six
            // strings are asserted non-null, so a null there throws.
            return RecordAdapterModel(

                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.run {
                    // Reads the count written by writeToParcel, then rebuilds that many RssItems
                    // in sequence from the same parcel.
                    MutableList(readInt()) {
                        RssItem.CREATOR.createFromParcel(parcel)
                    }
                },
                RecordAdapterType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.createStringArrayList(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(), //resourceIdInList
                parcel.readString(), //icon id
                parcel.readString(), //isbn
                parcel.readString(), //rssRhId
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0, //hasPreview
                parcel.readString(), //author
                parcel.readString(), //format
                parcel.readString(), //publisher
                parcel.readString(), //language
                parcel.createStringArrayList(), //subjects
            )

        }

        override fun newArray(size: Int): Array<RecordAdapterModel?> {
            return arrayOfNulls(size)
        }

    }

    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeString(id)
        out.writeString(title)
        out.writeString(description)
        out.writeString(cover)
        out.writeString(cover2)
        out.writeString(cover3)
        out.writeInt(records.size)
        records.forEach { it.writeToParcel(out, flags) }
        // Stored by constant name and restored with valueOf, which throws if the name is unknown.
        out.writeString(type.name)
        out.writeInt(if (selected) 1 else 0)
        out.writeStringList(resourceTypes)
        out.writeString(specialFormat)
        // Writes 0 for null, or 1 followed by the value, so createFromParcel can tell null apart
        // from 0; for example, 7 is written as 1 then 7.
        if (resourceIdInList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(resourceIdInList!!)
        }
        out.writeString(iconId)
        out.writeString(isbn)
        out.writeString(rssRhId)
        if (totalItems == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(totalItems!!)
        }
        out.writeInt(if (hasPreview) 1 else 0)
        out.writeString(author)
        out.writeString(format)
        out.writeString(publisher)
        out.writeString(language)
        out.writeStringList(subjects)
    }

    /**
     * No file descriptors are written, so the contents flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }
}
