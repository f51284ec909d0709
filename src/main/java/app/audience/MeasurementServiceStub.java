/*
 * Server-side dispatcher for the measurement service interface. h takes a transaction code, reads
 * that call's arguments from the incoming parcel and invokes the matching abstract
 * MeasurementService method that a subclass supplies. It then writes a no-exception header plus
 * any result to the reply. Handled codes return true; any other code, including 3 and 8, returns
 * false. Java evaluates call arguments left to right, so each case's read order defines the wire
 * layout MeasurementServiceProxy must write.
 */
package app.audience;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.a1_2;
import com.google.android.gms.internal.measurement.z_2;

import java.util.List;

public abstract class MeasurementServiceStub extends z_2 implements MeasurementService {
    @Override
    protected final boolean h(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        List userPropertyList;
        String appInstanceId;
        switch (code) {
            case 1:
                // a1_2.c rebuilds a parcelable with the given CREATOR; because of left-to-right
                // evaluation, the event must precede the metadata in the parcel.
                logEvent(a1_2.c(parcel, EventParcel.CREATOR), a1_2.c(parcel, AppMetadata.CREATOR));
                // Written only after the service call returns, so an exception thrown by the call
                // skips this header and any result.
                reply.writeNoException();
                break;
            case 2:
                setUserProperty(a1_2.c(parcel, UserProperty.CREATOR), a1_2.c(parcel, AppMetadata.CREATOR));
                reply.writeNoException();
                break;
            case 4:
                startAnalytics(a1_2.c(parcel, AppMetadata.CREATOR));
                reply.writeNoException();
                break;
            case 5:
                // Code 5 reads an event followed by two strings.
                logEventForApp(a1_2.c(parcel, EventParcel.CREATOR), parcel.readString(), parcel.readString());
                reply.writeNoException();
                break;
            case 6:
                resetAnalyticsData(a1_2.c(parcel, AppMetadata.CREATOR));
                reply.writeNoException();
                break;
            case 7:
                // a1_2.a reads the boolean the proxy writes with a1_2.b after the metadata.
                userPropertyList = getUserPropertyList(a1_2.c(parcel, AppMetadata.CREATOR), a1_2.a(parcel));
                reply.writeNoException();
                // The list follows the header; the proxy rebuilds it with createTypedArrayList.
                reply.writeTypedList(userPropertyList);
                break;
            case 9:
                byte[] eventBytes = getEventBytes(a1_2.c(parcel, EventParcel.CREATOR), parcel.readString());
                reply.writeNoException();
                // The result goes out as a raw byte array after the header.
                reply.writeByteArray(eventBytes);
                break;
            case 10:
                // Reads a long and then three strings, matching recordEvent's parameter order.
                recordEvent(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString());
                reply.writeNoException();
                break;
            case 11:
                appInstanceId = getAppInstanceId(a1_2.c(parcel, AppMetadata.CREATOR));
                reply.writeNoException();
                reply.writeString(appInstanceId);
                break;
            case 12:
                setConditionalUserProperty(a1_2.c(parcel, UserPropertyRecord.CREATOR), a1_2.c(parcel, AppMetadata.CREATOR));
                reply.writeNoException();
                break;
            case 13:
                addConditionalUserProperty(a1_2.c(parcel, UserPropertyRecord.CREATOR));
                reply.writeNoException();
                break;
            case 14:
                // Reads two strings, a boolean and then the metadata.
                userPropertyList = getUserProperties(parcel.readString(), parcel.readString(), a1_2.a(parcel), a1_2.c(parcel, AppMetadata.CREATOR));
                reply.writeNoException();
                reply.writeTypedList(userPropertyList);
                break;
            case 15:
                // Reads three strings and then a boolean; this code carries no metadata.
                userPropertyList = getUserPropertiesForOrigin(parcel.readString(), parcel.readString(), parcel.readString(), a1_2.a(parcel));
                reply.writeNoException();
                reply.writeTypedList(userPropertyList);
                break;
            case 16:
                userPropertyList = getConditionalUserProperties(parcel.readString(), parcel.readString(), a1_2.c(parcel, AppMetadata.CREATOR));
                reply.writeNoException();
                reply.writeTypedList(userPropertyList);
                break;
            case 17:
                // Reads three strings and no metadata.
                userPropertyList = getConditionalUserPropertiesForApp(parcel.readString(), parcel.readString(), parcel.readString());
                reply.writeNoException();
                reply.writeTypedList(userPropertyList);
                break;
            case 18:
                clearStoredData(a1_2.c(parcel, AppMetadata.CREATOR));
                reply.writeNoException();
                break;
            case 19:
                // The Bundle is read with the platform Bundle.CREATOR.
                setConsentBundle(a1_2.c(parcel, Bundle.CREATOR), a1_2.c(parcel, AppMetadata.CREATOR));
                reply.writeNoException();
                break;
            case 20:
                initializeApp(a1_2.c(parcel, AppMetadata.CREATOR));
                reply.writeNoException();
                break;
            default:
                // For an unknown code, nothing is written to reply.
                return false;
        }
        return true;
    }

    public MeasurementServiceStub() {
        // The descriptor is shared with MeasurementServiceProxy.
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }
}
