/*
 * Describes a challenge as Gson reads it from JSON and as it is passed between components as a
 * Parcelable. The Parcel constructor and writeToParcel handle all fourteen fields in one fixed
 * order, so a field added to one must go in at the same position in the other. Only five of the
 * fields have getters.
 */
package app.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Challenge implements Parcelable {

    @SerializedName("amount")
    private String amount;
    @SerializedName("endDate")
    private long endDate;
    @SerializedName("personal")
    private boolean personal;
    @SerializedName("type")
    private String type;
    @SerializedName("target")
    private String target;
    /**
     * The JSON key public maps to isPublic because public is a Java keyword.
     */
    @SerializedName("public")
    private boolean isPublic;
    @SerializedName("createdBy")
    private String createdBy;
    @SerializedName("success")
    private boolean success;
    @SerializedName("name")
    private String name;
    @SerializedName("progress")
    private String progress;
    /**
     * The JSON key id is stored as identifier.
     */
    @SerializedName("id")
    private String identifier;
    @SerializedName("startDate")
    private long startDate;
    @SerializedName("timeUnit")
    private String timeUnit;
    @SerializedName("status")
    private String status;

    protected Challenge(Parcel in) {
        amount = in.readString();
        endDate = in.readLong();
        // Booleans travel as ints: writeToParcel writes 1 or 0, and this constructor reads any
        // nonzero value as true.
        personal = in.readInt() != 0;
        type = in.readString();
        target = in.readString();
        isPublic = in.readInt() != 0;
        createdBy = in.readString();
        success = in.readInt() != 0;
        name = in.readString();
        progress = in.readString();
        identifier = in.readString();
        startDate = in.readLong();
        timeUnit = in.readString();
        status = in.readString();
    }

    /**
     * Used by Gson; fields absent from the JSON stay null, 0 or false.
     */
    public Challenge() {}

    public long getEndDate() {
        return endDate;
    }

    public String getName() {
        return name;
    }

    public String getProgress() {
        return progress;
    }

    public String getTarget() {
        return target;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If this order and the constructor's drift apart, for example by moving endDate after
        // type, reads land on the wrong types and every later field is misread.
        dest.writeString(amount);
        dest.writeLong(endDate);
        dest.writeInt(personal ? 1 : 0);
        dest.writeString(type);
        dest.writeString(target);
        dest.writeInt(isPublic ? 1 : 0);
        dest.writeString(createdBy);
        dest.writeInt(success ? 1 : 0);
        dest.writeString(name);
        dest.writeString(progress);
        dest.writeString(identifier);
        dest.writeLong(startDate);
        dest.writeString(timeUnit);
        dest.writeString(status);
    }

    public static final Parcelable.Creator<Challenge> CREATOR = new Parcelable.Creator<Challenge>() {
        @Override
        public Challenge createFromParcel(Parcel in) {
            return new Challenge(in);
        }

        @Override
        public Challenge[] newArray(int size) {
            return new Challenge[size];
        }
    };
}
