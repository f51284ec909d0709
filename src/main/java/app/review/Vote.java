/*
 * Carries one user's vote as a Parcelable, filled from JSON by Gson through its two @Expose fields
 * or rebuilt from a Parcel, the only constructor shown.
 */
package app.review;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Vote implements Parcelable {

    public static final Parcelable.Creator<Vote> CREATOR = new Parcelable.Creator<Vote>() {
        @Override
        public Vote createFromParcel(Parcel in) {
            return new Vote(in);
        }

        @Override
        public Vote[] newArray(int size) {
            return new Vote[size];
        }
    };
    @Expose
    @SerializedName("vote")
    private int vote;
    @Expose
    @SerializedName("userId")
    private String userId;

    protected Vote(Parcel in) {
        userId = in.readString();
        if (in.readByte() == 0) {
            vote = 0;
        } else {
            vote = in.readInt();
        }
    }

    public String getUserId() {
        return userId;
    }

    public int getVote() {
        return vote;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        // A vote of 0 is written as the single byte 0. Any other value, such as -1, writes byte 1
        // followed by the int. The Parcel constructor mirrors this, so 0 round-trips without an
        // int.
        if (vote == 0) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(vote);
        }
    }
}
