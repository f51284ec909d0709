// Stand-in for play-services-measurement's IMeasurementService binder interface (not served), as MeasurementServiceStub
// dispatches it; the three calls that MeasurementServiceProxy does not send are accepted and dropped.
package app.audience;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

interface MeasurementService extends IInterface {
    void logEvent(EventParcel eventParcel, AppMetadata appMetadata) throws RemoteException;

    void setUserProperty(UserProperty userProperty, AppMetadata appMetadata) throws RemoteException;

    void startAnalytics(AppMetadata appMetadata) throws RemoteException;

    default void logEventForApp(EventParcel eventParcel, String appId, String origin) throws RemoteException {
    }

    void resetAnalyticsData(AppMetadata appMetadata) throws RemoteException;

    List<UserProperty> getUserPropertyList(AppMetadata appMetadata, boolean includeInternal) throws RemoteException;

    default byte[] getEventBytes(EventParcel eventParcel, String appId) throws RemoteException {
        return null;
    }

    void recordEvent(long timestamp, String name, String origin, String packageName) throws RemoteException;

    String getAppInstanceId(AppMetadata appMetadata) throws RemoteException;

    void setConditionalUserProperty(UserPropertyRecord userPropertyRecord, AppMetadata appMetadata) throws RemoteException;

    default void addConditionalUserProperty(UserPropertyRecord userPropertyRecord) throws RemoteException {
    }

    List<UserProperty> getUserProperties(String origin, String prefix, boolean includeInternal, AppMetadata appMetadata) throws RemoteException;

    List<UserProperty> getUserPropertiesForOrigin(String appId, String origin, String prefix, boolean includeInternal) throws RemoteException;

    List<UserPropertyRecord> getConditionalUserProperties(String origin, String prefix, AppMetadata appMetadata) throws RemoteException;

    List<UserPropertyRecord> getConditionalUserPropertiesForApp(String appId, String origin, String prefix) throws RemoteException;

    void clearStoredData(AppMetadata appMetadata) throws RemoteException;

    void setConsentBundle(Bundle bundle, AppMetadata appMetadata) throws RemoteException;

    void initializeApp(AppMetadata appMetadata) throws RemoteException;
}
