/*
 * Holds one banner's picture address, color and text as Gson reads them from JSON, and carries
 * them between components as a Parcelable. writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package app.model.banner;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BannerItem implements Parcelable {

    @com.google.gson.annotations.Expose @SerializedName("pictureUrl") private String pictureUrl;

    @com.google.gson.annotations.Expose @SerializedName("color") private String color;

    @com.google.gson.annotations.Expose @SerializedName("content") private String content;

    public BannerItem() {
        // These empty defaults remain for keys missing from the JSON, since Gson fills the fields
        // after running this no-argument constructor.
        this.pictureUrl = "";
        this.color = "";
        this.content = "";
    }

    protected BannerItem(Parcel in) {
        pictureUrl = in.readString();
        color = in.readString();
        content = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pictureUrl);
        dest.writeString(color);
        dest.writeString(content);
    }


    //Getters
    public String getColor() {
        return color;
    }

    public String getContent() {
        // Only this getter converts null, which an explicit JSON null or a parceled null can still
        // produce; the other getters return the stored value as is.
        return content != null? content : "";
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public static final Creator<BannerItem> CREATOR = new Creator<BannerItem>() {
        @Override
        public BannerItem createFromParcel(Parcel in) {
            return new BannerItem(in);
        }

        @Override
        public BannerItem[] newArray(int size) {
            return new BannerItem[size];
        }
    };
}
