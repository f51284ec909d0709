/*
 * Gson model of a device registration, built either by copying fields from a DeviceSession or from
 * local preferences and Build values. Neither constructor sets id, publicKey or signature, so they
 * stay null unless Gson fills them.
 */
package app.session.model;

import android.os.Build;

import app.util2.AppPreferences;
import util.AppUtils;

public class DeviceRegistration {

    @com.google.gson.annotations.SerializedName("active")private boolean active;
    @com.google.gson.annotations.SerializedName("clientCode")private String clientCode;
    @com.google.gson.annotations.SerializedName("deviceId")private String deviceId;
    @com.google.gson.annotations.SerializedName("deviceModel")private String deviceModel;
    @com.google.gson.annotations.SerializedName("deviceName")private String deviceName;
    @com.google.gson.annotations.SerializedName("id")private String id;
    @com.google.gson.annotations.SerializedName("userId")private String userId;
    @com.google.gson.annotations.SerializedName("publicKey")private String publicKey;
    @com.google.gson.annotations.SerializedName("signature")private String signature;

    public String getDeviceId ()
    {
        return deviceId;
    }

    public String getId ()
    {
        return id;
    }

    /**
     * Copies the identity fields from the session but always sets active to false, whatever the
     * session reports.
     */
    public DeviceRegistration (DeviceSession session)
    {
        this.userId = session.getUserId();
        this.clientCode = session.getClientCode();
        this.deviceName = session.getDeviceName();
        this.deviceId = session.getDeviceId();
        this.active = false;
        this.deviceModel = session.getDeviceModel();
    }

    /**
     * The user and library come from the preferences singleton. deviceModel joins manufacturer and
     * model with a space, so manufacturer "M" and model "X1" give "M X1", while deviceName is the
     * model alone.
     */
    public DeviceRegistration (boolean active)
    {
        this.userId = AppPreferences.getInstance().getUserId();
        this.clientCode = AppPreferences.getInstance().getLibraryId();
        this.deviceName = Build.MODEL;
        this.deviceId = AppUtils.getAndroidId();
        this.active = active;
        this.deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
    }
}
