package app.audience;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads records written by UserPropertyRecord.writeToParcel; ids map one to one to fields.
 */
public final class UserPropertyRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        long timeToLive = 0;
        // Reads the header and returns the end position of this object's data.
        int end = SafeParcelReader.I(parcel);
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
        // Fields may arrive in any order; each header names its id and length.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.B(parcel);
            // Missing ids leave the defaults above: null, zero or false.
            switch (SafeParcelReader.u(header)) {
                case 2:
                    name = SafeParcelReader.o(parcel, header);
                    break;
                case 3:
                    origin = SafeParcelReader.o(parcel, header);
                    break;
                case 4:
                    value = SafeParcelReader.n(parcel, header, UserProperty.CREATOR);
                    break;
                case 5:
                    creationTimestamp = SafeParcelReader.E(parcel, header);
                    break;
                case 6:
                    active = SafeParcelReader.v(parcel, header);
                    break;
                case 7:
                    triggerEventName = SafeParcelReader.o(parcel, header);
                    break;
                case 8:
                    triggerEvent = SafeParcelReader.n(parcel, header, EventParcel.CREATOR);
                    break;
                case 9:
                    triggerTimeout = SafeParcelReader.E(parcel, header);
                    break;
                case 10:
                    timedOutEvent = SafeParcelReader.n(parcel, header, EventParcel.CREATOR);
                    break;
                case 11:
                    timeToLive = SafeParcelReader.E(parcel, header);
                    break;
                case 12:
                    expiredEvent = SafeParcelReader.n(parcel, header, EventParcel.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped by their length, so newer writers with extra fields
                    // still parse.
                    SafeParcelReader.H(parcel, header);
                    break;
            }
        }
        // Checks the read ended exactly at the declared end, throwing otherwise.
        SafeParcelReader.t(parcel, end);
        return new UserPropertyRecord(name, origin, value, creationTimestamp, active, triggerEventName, triggerEvent, triggerTimeout, timedOutEvent, timeToLive, expiredEvent);
    }

    @Override
    public final Object[] newArray(int size) {
        // Required by Parcelable.Creator for typed array reads.
        return new UserPropertyRecord[size];
    }
}
