/*
 * Client-side Binder proxy for the measurement service interface. Each method takes a fresh data
 * parcel from h(), writes its arguments in a fixed order and sends them under a numeric
 * transaction code. Calls without a result go through i(code, data). Calls that return data go
 * through j(code, data), read the result from the reply parcel and then recycle it. Codes and
 * argument order must match the dispatch in MeasurementServiceStub.h, which reads each argument in
 * the same sequence.
 */
package app.audience;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.a1_2;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends com.google.android.gms.internal.measurement.a_2 implements MeasurementService {
    MeasurementServiceProxy(IBinder iBinder) {
        // Same descriptor string as MeasurementServiceStub passes to its superclass; keep the two
        // identical.
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final void setConsentBundle(Bundle bundle, AppMetadata appMetadata) throws RemoteException {
        Parcel data = h();
        // The Bundle comes first, then the metadata, which is the order stub case 19 reads them
        // back.
        a1_2.d(data, bundle);
        a1_2.d(data, appMetadata);
        i(19, data);
    }

    @Override
    public final List<UserProperty> getUserPropertyList(AppMetadata appMetadata, boolean includeInternal) throws RemoteException {
        Parcel data = h();
        a1_2.d(data, appMetadata);
        // The boolean is written with a1_2.b after the metadata, matching the a1_2.a read that
        // follows the metadata in stub case 7.
        a1_2.b(data, includeInternal);
        Parcel reply = j(7, data);
        // Rebuilds the list from the typed list the stub writes. The reply is recycled only after
        // this read, since a recycled parcel must not be read.
        ArrayList result = reply.createTypedArrayList(UserProperty.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final String getAppInstanceId(AppMetadata appMetadata) throws RemoteException {
        Parcel data = h();
        a1_2.d(data, appMetadata);
        Parcel reply = j(11, data);
        // Reads the single string that stub case 11 writes as its result.
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final void setUserProperty(UserProperty userProperty, AppMetadata appMetadata) throws RemoteException {
        Parcel data = h();
        a1_2.d(data, userProperty);
        a1_2.d(data, appMetadata);
        i(2, data);
    }

    @Override
    public final void resetAnalyticsData(AppMetadata appMetadata) throws RemoteException {
        Parcel data = h();
        a1_2.d(data, appMetadata);
        i(6, data);
    }

    @Override
    public final void initializeApp(AppMetadata appMetadata) throws RemoteException {
        Parcel data = h();
        a1_2.d(data, appMetadata);
        i(20, data);
    }

    @Override
    public final List<UserPropertyRecord> getConditionalUserProperties(String origin, String prefix, AppMetadata appMetadata) throws RemoteException {
        Parcel data = h();
        // Origin and prefix precede the metadata, the order stub case 16 reads them.
        data.writeString(origin);
        data.writeString(prefix);
        a1_2.d(data, appMetadata);
        Parcel reply = j(16, data);
        ArrayList result = reply.createTypedArrayList(UserPropertyRecord.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final void recordEvent(long timestamp, String name, String origin, String packageName) throws RemoteException {
        Parcel data = h();
        // Timestamp, name, origin and package name go in the same order as the readLong and three
        // readString calls in stub case 10.
        data.writeLong(timestamp);
        data.writeString(name);
        data.writeString(origin);
        data.writeString(packageName);
        i(10, data);
    }

    @Override
    public final List<UserPropertyRecord> getConditionalUserPropertiesForApp(String appId, String origin, String prefix) throws RemoteException {
        Parcel data = h();
        // the first argument is not written; null is sent in its place
        data.writeString(null);
        data.writeString(origin);
        data.writeString(prefix);
        // Stub case 17 reads three strings in this order, so its first argument arrives as null.
        Parcel reply = j(17, data);
        ArrayList result = reply.createTypedArrayList(UserPropertyRecord.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final void setConditionalUserProperty(UserPropertyRecord userPropertyRecord, AppMetadata appMetadata) throws RemoteException {
        Parcel data = h();
        a1_2.d(data, userPropertyRecord);
        a1_2.d(data, appMetadata);
        // The record goes before the metadata, matching stub case 12.
        i(12, data);
    }

    @Override
    public final void startAnalytics(AppMetadata appMetadata) throws RemoteException {
        Parcel data = h();
        a1_2.d(data, appMetadata);
        i(4, data);
    }

    @Override
    public final void logEvent(EventParcel eventParcel, AppMetadata appMetadata) throws RemoteException {
        Parcel data = h();
        a1_2.d(data, eventParcel);
        a1_2.d(data, appMetadata);
        // Code 1 sends the event before the metadata, as stub case 1 reads them.
        i(1, data);
    }

    @Override
    public final List<UserProperty> getUserProperties(String origin, String prefix, boolean includeInternal, AppMetadata appMetadata) throws RemoteException {
        Parcel data = h();
        data.writeString(origin);
        data.writeString(prefix);
        // Here the boolean sits between prefix and metadata, unlike getUserPropertyList where it
        // follows the metadata. Stub case 14 reads this layout.
        a1_2.b(data, includeInternal);
        a1_2.d(data, appMetadata);
        Parcel reply = j(14, data);
        ArrayList result = reply.createTypedArrayList(UserProperty.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final List<UserProperty> getUserPropertiesForOrigin(String appId, String origin, String prefix, boolean includeInternal) throws RemoteException {
        Parcel data = h();
        // the first argument is not written; null is sent in its place
        data.writeString(null);
        data.writeString(origin);
        data.writeString(prefix);
        // Three strings then a boolean, the layout stub case 15 reads; no metadata is sent.
        a1_2.b(data, includeInternal);
        Parcel reply = j(15, data);
        ArrayList result = reply.createTypedArrayList(UserProperty.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final void clearStoredData(AppMetadata appMetadata) throws RemoteException {
        Parcel data = h();
        a1_2.d(data, appMetadata);
        // Code 18 carries only the metadata.
        i(18, data);
    }
}
