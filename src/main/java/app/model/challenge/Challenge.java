package app.model.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import n8.c_2;

/**
 * Parcelable challenge model; field names in the annotations map JSON keys to fields, so the key
 * strings must match the server payload.
 */
public class Challenge implements Parcelable {

    @c_2("amount")
    private String amount;
    @c_2("endDate")
    private long endDate;
    @c_2("personal")
    private boolean personal;
    @c_2("type")
    private String type;
    @c_2("target")
    private String target;
    @c_2("public")
    private boolean isPublic;
    @c_2("createdBy")
    private String createdBy;
    @c_2("success")
    private boolean success;
    @c_2("name")
    private String name;
    @c_2("progress")
    private String progress;
    @c_2("id")
    private String identifier;
    @c_2("startDate")
    private long startDate;
    @c_2("timeUnit")
    private String timeUnit;
    @c_2("status")
    private String status;

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value into the wrong field.
     */
    protected Challenge(Parcel in) {
        amount = in.readString();
        endDate = in.readLong();
        // Booleans travel as ints: any non-zero value reads back as true, matching the 1/0 written
        // below.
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

    /**
     * Keep this order in step with the Parcel constructor; adding a field means adding it at the
     * same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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

    /**
     * Required by Parcelable so the platform can rebuild instances from a Parcel.
     */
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
