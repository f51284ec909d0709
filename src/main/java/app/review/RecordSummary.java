/*
 * Record id and title pair, filled by Gson and passed between Android components as a Parcelable.
 * The Parcel constructor reads the two strings in the order writeToParcel writes them, so the two
 * methods must change together. RecordItem.getSubjects returns a list of these.
 */
package app.review;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RecordSummary implements Parcelable {
    @SerializedName("recordId")
    private String recordId;
    @SerializedName("title")
    private String title;

    protected RecordSummary(Parcel in) {
        recordId = in.readString();
        title = in.readString();
    }

    /**
     * Android rebuilds instances and arrays through this static field, found by its exact name.
     */
    public static final Creator<RecordSummary> CREATOR = new Creator<RecordSummary>() {
        @Override
        public RecordSummary createFromParcel(Parcel in) {
            return new RecordSummary(in);
        }

        @Override
        public RecordSummary[] newArray(int size) {
            return new RecordSummary[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(recordId);
        parcel.writeString(title);
    }

    public String getRecordId() {
        return recordId;
    }

    public String getTitle() {
        return title;
    }
}
