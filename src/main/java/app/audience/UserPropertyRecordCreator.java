/*
 * Rebuilds a UserPropertyRecord from SafeParcel data. validateObjectHeader gives the end offset of
 * this object. The loop then reads each field header, dispatches on its field id into a local
 * variable, and skips ids it does not know. After the loop the position is checked against the end
 * and the full constructor is called. A field missing from the parcel keeps its default: null for
 * objects, 0 for longs and false for the boolean.
 */
package app.audience;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class UserPropertyRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        long timeToLive = 0;
        // end is the absolute offset just past this object's data, taken from the size in the
        // header.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long triggerTimeout = 0;
        long creationTimestamp = 0;
        String name = null;
        String origin = null;
        UserProperty value = null;
        String triggerEventName = null;
        EventParcel triggerEvent = null;
        EventParcel timedOutEvent = null;
        EventParcel expiredEvent = null;
        boolean active = false;
        // Bounding the loop by end keeps it from reading data that follows this object in the same
        // parcel.
        while (parcel.dataPosition() < end) {
            // Each header packs a field id with a size; getFieldId extracts the id used by the
            // switch.
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    origin = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    value = SafeParcelReader.createParcelable(parcel, header, UserProperty.CREATOR);
                    break;
                case 5:
                    creationTimestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    active = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    triggerEventName = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    triggerEvent = SafeParcelReader.createParcelable(parcel, header, EventParcel.CREATOR);
                    break;
                case 9:
                    triggerTimeout = SafeParcelReader.readLong(parcel, header);
                    break;
                case 10:
                    timedOutEvent = SafeParcelReader.createParcelable(parcel, header, EventParcel.CREATOR);
                    break;
                case 11:
                    timeToLive = SafeParcelReader.readLong(parcel, header);
                    break;
                case 12:
                    expiredEvent = SafeParcelReader.createParcelable(parcel, header, EventParcel.CREATOR);
                    break;
                default:
                    // Skips the field by its recorded size, so data carrying ids this reader does
                    // not know still parses.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the loop did not stop exactly at end, for instance when a field overran the
        // object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The argument order must match the constructor's parameter order.
        return new UserPropertyRecord(name, origin, value, creationTimestamp, active, triggerEventName, triggerEvent, triggerTimeout, timedOutEvent, timeToLive, expiredEvent);
    }

    @Override
    public final Object[] newArray(int size) {
        // Lets Parcel build typed arrays of this record.
        return new UserPropertyRecord[size];
    }
}
