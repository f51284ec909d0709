package app.session.model;

import android.os.Build;

import app.util2.AppPreferences;
import app.util2.AppUtils;

/**
 * Payload describing this device for registration, built either from an existing session or from
 * the current device.
 */
public class DeviceRegistration {

    @n8.c_2("active")private boolean active;
    @n8.c_2("clientCode")private String clientCode;
    @n8.c_2("deviceId")private String deviceId;
    @n8.c_2("deviceModel")private String deviceModel;
    @n8.c_2("deviceName")private String deviceName;
    @n8.c_2("id")private String id;
    @n8.c_2("userId")private String userId;
    @n8.c_2("publicKey")private String publicKey;
    @n8.c_2("signature")private String signature;

    public String getDeviceId ()
    {
        return deviceId;
    }

    public String getId ()
    {
        return id;
    }

    public DeviceRegistration (DeviceSession session)
    {
        this.userId = session.getUserId();
        this.clientCode = session.getClientCode();
        this.deviceName = session.getDeviceName();
        this.deviceId = session.getDeviceId();
        // A registration copied from a session is always inactive, whatever the session's own flag
        // says.
        this.active = false;
        this.deviceModel = session.getDeviceModel();
    }

    public DeviceRegistration (boolean active)
    {
        // Identity comes from stored preferences, so the user and library must be saved before
        // this runs.
        this.userId = AppPreferences.getInstance().getUserId();
        this.clientCode = AppPreferences.getInstance().getLibraryId();
        this.deviceName = Build.MODEL;
        this.deviceId = AppUtils.getAndroidId();
        this.active = active;
        // For example, manufacturer "Acme" and model "X1" give "Acme X1", while deviceName holds
        // only "X1".
        this.deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
    }
}
