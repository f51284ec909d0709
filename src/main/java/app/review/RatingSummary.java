/*
 * Rating statistics for a record, filled by Gson from JSON and passed between Android components
 * as a Parcelable. The Parcel constructor and writeToParcel handle the same fields in the same
 * order: id, mean, total, the one- to five-star counts, then the vote list. A Parcel carries no
 * field names, so a step added, dropped or swapped on one side shifts every later value on the
 * other. The mean and star counts are stored as received, not recomputed from each other.
 */
package app.review;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RatingSummary implements Parcelable {
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("mean")
    private float mean;

    @Expose
    @SerializedName("totalRatings")
    private int totalRatings;

    @Expose
    @SerializedName("oneStar")
    private int oneStar;

    @Expose
    @SerializedName("twoStars")
    private int twoStars;

    @Expose
    @SerializedName("threeStars")
    private int threeStars;

    @Expose
    @SerializedName("fourStars")
    private int fourStars;

    @Expose
    @SerializedName("fiveStars")
    private int fiveStars;

    @Expose
    @SerializedName("userIdAndVoteList")
    private List<Vote> userIdAndVoteList;

    /**
     * Reads in the exact order writeToParcel writes. The vote list is read into a fresh ArrayList,
     * using Vote's class loader so its elements can be rebuilt.
     */
    protected RatingSummary(Parcel in) {
        id = in.readString();
        mean = in.readFloat();
        totalRatings = in.readInt();
        oneStar = in.readInt();
        twoStars = in.readInt();
        threeStars = in.readInt();
        fourStars = in.readInt();
        fiveStars = in.readInt();
        userIdAndVoteList = new ArrayList<>();
        in.readList(userIdAndVoteList, Vote.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract. Android looks up this static field by its exact name to
     * rebuild instances and arrays.
     */
    public static final Creator<RatingSummary> CREATOR = new Creator<RatingSummary>() {
        @Override
        public RatingSummary createFromParcel(Parcel in) {
            return new RatingSummary(in);
        }

        @Override
        public RatingSummary[] newArray(int size) {
            return new RatingSummary[size];
        }
    };

    public int getFiveStars() {
        return fiveStars;
    }

    public int getFourStars() {
        return fourStars;
    }

    public float getMean() {
        return mean;
    }

    public int getOneStar() {
        return oneStar;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeFloat(mean);
        parcel.writeInt(totalRatings);
        parcel.writeInt(oneStar);
        parcel.writeInt(twoStars);
        parcel.writeInt(threeStars);
        parcel.writeInt(fourStars);
        parcel.writeInt(fiveStars);
        parcel.writeList(userIdAndVoteList);
    }

    public int getThreeStars() {
        return threeStars;
    }

    public int getTotalRatings() {
        return totalRatings;
    }

    public int getTwoStars() {
        return twoStars;
    }

    public List<Vote> getUserVotes() {
        // Returns the stored vote list itself, not a copy.
        return userIdAndVoteList;
    }
}
