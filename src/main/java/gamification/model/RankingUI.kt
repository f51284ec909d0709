/*
 * Wraps a list of ranking items as a Parcelable by writing a count and then each item's own parcel
 * record.
 */
package gamification.model

import android.os.Parcel
import android.os.Parcelable

data class RankingUI(val list: List<RankingItemUI>) : Parcelable {
    /**
     * The size goes first so createFromParcel knows how many items to read back. For example,
     * three items write 3 and then three item records.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(this@RankingUI.list.size)
        this@RankingUI.list.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RankingUI> {
            override fun createFromParcel(source: Parcel) = RankingUI(List(source.readInt()) {
                RankingItemUI.CREATOR.createFromParcel(source)
            })

            override fun newArray(size: Int): Array<RankingUI?> = arrayOfNulls(size)
        }
    }
}
