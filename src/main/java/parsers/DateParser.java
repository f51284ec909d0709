/*
 * Asks the login API for a user's registered devices, using the library id stored in preferences
 * at the time of the call.
 */
package parsers;

import java.util.List;

import app.session.model.DeviceSession;
import app.util2.AppPreferences;
import loginapi.LoginApi;
import rx.Single;

/**
 * Loads the device activations of a user in this library, for the device-registration step of a
 * login.
 */
public class DateParser {

    private final LoginApi loginApi = new LoginApi();

    public Single<List<DeviceSession>> load(String userId) {
        return loginApi.getDeviceApi().getRegistrationDevice(AppPreferences.getInstance().getLibraryId(), userId);
    }
}
