/*
 * Carries one search response inside a Bundle. writeToParcel and createFromParcel must write and
 * read the same fields in the same order, because a Parcel stores no field names. A nullable list
 * is written with a size of -1, which keeps null apart from empty on the way back.
 */
package app.userlists

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import userlists.FacetGroup
import userlists.Question
import userlists.SearchDocument

/**
 * A search to show in the search results screen (SearchResultFragment.newInstanceByListas): the
 * total found, its facets, the titles of the first page and the ids of all matches (counts).
 * Parcelled as total, facets, documents (as JSON, the records' own field names) and counts.
 */
class SearchItem(
    val totalCount: Int,
    val filters: List<FacetGroup>?,
    val documents: List<SearchDocument>?,
    val counts: List<Int>?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(totalCount)
        dest.writeInt(filters?.size ?: -1)
        filters?.forEach { group ->
            dest.writeString(group.key)
            dest.writeString(group.name)
            dest.writeInt(group.values.size)
            group.values.forEach { dest.writeString(it.name); dest.writeInt(it.count) }
        }
        // Documents travel as one JSON string; a null list writes a null string, which readString
        // returns as null on reading.
        dest.writeString(documents?.let { Gson().toJson(it.toTypedArray()) })
        dest.writeInt(counts?.size ?: -1)
        counts?.forEach { dest.writeInt(it) }
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Parcelable
     * lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<SearchItem> {
        override fun createFromParcel(source: Parcel): SearchItem {
            val total = source.readInt()
            // A stored -1 fails takeIf and yields null, while 0 yields an empty list.
            val filters = source.readInt().takeIf { it >= 0 }?.let { size ->
                List(size) {
                    // A null key or name comes back as an empty string, so for these fields a
                    // round trip is not exact.
                    val key = source.readString().orEmpty()
                    val name = source.readString().orEmpty()
                    FacetGroup(key, name, List(source.readInt()) { Question(source.readString().orEmpty(), source.readInt()) })
                }
            }
            val documents = source.readString()?.let { Gson().fromJson(it, Array<SearchDocument>::class.java).toList() }
            val counts = source.readInt().takeIf { it >= 0 }?.let { size -> List(size) { source.readInt() } }
            return SearchItem(total, filters, documents, counts)
        }

        override fun newArray(size: Int): Array<SearchItem?> = arrayOfNulls(size)
    }
}
