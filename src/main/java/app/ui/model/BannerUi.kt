/*
 * Parcelable banner model that writes its six fields as strings in declaration order and reads
 * them back in the same order. The banner type travels as its constant name and is rebuilt with
 * BannerType.valueOf.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class BannerUi(
    val recordId: String,
    val imageUrl: String,
    val title: String,
    private val description: String,
    val link: String,
    val typeBanner: BannerType
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(recordId)
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(link)
        // Stored by name, so renaming a BannerType constant stops older parcels from being read
        // back.
        parcel.writeString(typeBanner.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BannerUi> {
        override fun createFromParcel(parcel: Parcel): BannerUi {
            // Reads must follow writeToParcel's order; a null string fails the !! check and an
            // unknown type name makes valueOf throw.
            return BannerUi(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                BannerType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<BannerUi?> {
            return arrayOfNulls(size)
        }
    }
}
