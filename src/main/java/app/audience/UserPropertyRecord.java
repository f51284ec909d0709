/*
 * Parcelable record of a conditional user property. It holds a named UserProperty value with its
 * origin, creation time and active flag, a trigger event name and timeout, and three EventParcels.
 * writeToParcel emits SafeParcel fields with ids 2 to 12, and UserPropertyRecordCreator reads
 * those ids back into the full constructor. The copy constructor copies field references, so the
 * UserProperty and EventParcel objects are shared with the source record.
 */
package app.audience;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserPropertyRecord extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    /**
     * Used by Parcel readers such as the typed-list calls in the service proxy and stub, and by
     * a1_2.c in the stub.
     */
    public static final Parcelable.Creator<UserPropertyRecord> CREATOR = new UserPropertyRecordCreator();
    public String name;
    public UserProperty value;
    public EventParcel timedOutEvent;
    /**
     * timeToLive, expiredEvent and triggerEvent are final, so only the constructors set them; the
     * other fields stay public and mutable.
     */
    public final long timeToLive;
    public long creationTimestamp;
    public boolean active;
    public String origin;
    public final EventParcel expiredEvent;
    public String triggerEventName;
    public long triggerTimeout;
    public final EventParcel triggerEvent;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position marks a size slot that finishObjectHeader fills in, so every field
        // write must come between these two calls.
        int headerPosition = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(parcel);
        // Passing false means a null string or parcelable is left out entirely rather than written
        // as null, so the reader keeps its null default.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 2, this.name, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 3, this.origin, false);
        // The flags argument is passed through to the nested parcelable's own writeToParcel.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeParcelable(parcel, 4, this.value, flags, false);
        // Longs and the boolean are always written, even when zero or false.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeLong(parcel, 5, this.creationTimestamp);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeBoolean(parcel, 6, this.active);
        // Ids 2 to 12 must stay aligned with the cases in UserPropertyRecordCreator; renumbering
        // one side alone would route values into the wrong fields.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 7, this.triggerEventName, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeParcelable(parcel, 8, this.triggerEvent, flags, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeLong(parcel, 9, this.triggerTimeout);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeParcelable(parcel, 10, this.timedOutEvent, flags, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeLong(parcel, 11, this.timeToLive);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeParcelable(parcel, 12, this.expiredEvent, flags, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    UserPropertyRecord(UserPropertyRecord userPropertyRecord) {
        // A null source throws before any field is read.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(userPropertyRecord);
        this.name = userPropertyRecord.name;
        this.origin = userPropertyRecord.origin;
        this.value = userPropertyRecord.value;
        this.creationTimestamp = userPropertyRecord.creationTimestamp;
        this.active = userPropertyRecord.active;
        this.triggerEventName = userPropertyRecord.triggerEventName;
        this.triggerEvent = userPropertyRecord.triggerEvent;
        this.triggerTimeout = userPropertyRecord.triggerTimeout;
        this.timedOutEvent = userPropertyRecord.timedOutEvent;
        this.timeToLive = userPropertyRecord.timeToLive;
        this.expiredEvent = userPropertyRecord.expiredEvent;
    }

    /**
     * The parameter order is the one UserPropertyRecordCreator uses when calling this constructor.
     */
    UserPropertyRecord(String name, String origin, UserProperty value, long creationTimestamp, boolean active, String triggerEventName, EventParcel triggerEvent, long triggerTimeout, EventParcel timedOutEvent, long timeToLive, EventParcel expiredEvent) {
        this.name = name;
        this.origin = origin;
        this.value = value;
        this.creationTimestamp = creationTimestamp;
        this.active = active;
        this.triggerEventName = triggerEventName;
        this.triggerEvent = triggerEvent;
        this.triggerTimeout = triggerTimeout;
        this.timedOutEvent = timedOutEvent;
        this.timeToLive = timeToLive;
        this.expiredEvent = expiredEvent;
    }
}
