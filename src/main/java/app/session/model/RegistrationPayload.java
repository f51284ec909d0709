package app.session.model;

import android.os.Build;

import app.util2.AppPreferences;
import app.util2.AppUtils;

import java.util.UUID;

/**
 * Registers this device and user for push delivery; all values are read at construction time.
 */
public class RegistrationPayload {

    @n8.c_2("deviceId")private String deviceId;
    @n8.c_2("deviceName")private String deviceName;
    @n8.c_2("libraryId")private String libraryId;
    @n8.c_2("registrationId")private String registrationId;
    @n8.c_2("service")private String service = "Android";
    /**
     * Each instance gets a fresh random session, so two payloads never share one.
     */
    @n8.c_2("session")private String session = UUID.randomUUID().toString();
    @n8.c_2("userId")private String userId;
    @n8.c_2("userName")private String userName;

    public RegistrationPayload ()
    {
        userId = AppPreferences.getInstance().getUserId();
        userName = AppPreferences.getInstance().getVendorNameActivatedUser();
        libraryId = AppPreferences.getInstance().getLibraryId();
        deviceName = Build.MODEL;
        deviceId = AppUtils.getAndroidId();
        // The stored push token may be absent if the token has not yet been saved.
        registrationId = AppPreferences.getInstance().getFirebaseToken();
    }
}
