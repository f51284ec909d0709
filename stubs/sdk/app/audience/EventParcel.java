// Stand-in for play-services-measurement's event parcel (not served): an event's name and parameters.
package app.audience;

import android.os.Parcel;
import android.os.Parcelable;

public final class EventParcel implements Parcelable {
    public static final Parcelable.Creator<EventParcel> CREATOR = new Parcelable.Creator<EventParcel>() {
        @Override
        public EventParcel createFromParcel(Parcel in) {
            return new EventParcel(in.readString(), new Parameters(in.readBundle(EventParcel.class.getClassLoader())));
        }

        @Override
        public EventParcel[] newArray(int size) {
            return new EventParcel[size];
        }
    };
    final String name;
    final Parameters params;

    EventParcel(String name, Parameters params) {
        this.name = name;
        this.params = params;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeBundle(params.entries);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
