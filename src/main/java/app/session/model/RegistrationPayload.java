/*
 * Gson payload describing the current user and device, filled entirely from preferences, Build
 * values and the Android id at construction.
 */
package app.session.model;

import android.os.Build;

import app.util2.AppPreferences;
import util.AppUtils;

import java.util.UUID;

public class RegistrationPayload {

    @com.google.gson.annotations.SerializedName("deviceId")private String deviceId;
    @com.google.gson.annotations.SerializedName("deviceName")private String deviceName;
    @com.google.gson.annotations.SerializedName("libraryId")private String libraryId;
    @com.google.gson.annotations.SerializedName("registrationId")private String registrationId;
    /**
     * Fixed to "Android" unless Gson overwrites it during deserialization.
     */
    @com.google.gson.annotations.SerializedName("service")private String service = "Android";
    /**
     * A new random UUID is made for each instance, so two payloads built for the same device carry
     * different session values.
     */
    @com.google.gson.annotations.SerializedName("session")private String session = UUID.randomUUID().toString();
    @com.google.gson.annotations.SerializedName("userId")private String userId;
    @com.google.gson.annotations.SerializedName("userName")private String userName;

    public RegistrationPayload ()
    {
        userId = AppPreferences.getInstance().getUserId();
        userName = AppPreferences.getInstance().getVendorNameActivatedUser();
        libraryId = AppPreferences.getInstance().getLibraryId();
        deviceName = Build.MODEL;
        deviceId = AppUtils.getAndroidId();
        registrationId = AppPreferences.getInstance().getFirebaseToken();
    }
}
