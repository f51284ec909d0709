/*
 * onKrsError receives the error as a raw string for the implementer to read, and the device-limit
 * case hands over the list of existing DeviceSession entries.
 */
package listeners;

import java.util.List;

import app.session.model.DeviceSession;

/**
 * Outcome of a login attempt: activation done, an error, a blocked account with a help link, a
 * KRS error, or the device list when the device limit is reached.
 */
public interface LoginCallback {
    void onActivationCompleted();

    void onLoginError(String message);

    void onLoginBlocked(String message, String url);

    void onKrsError(String rawError);

    void onDeviceSessionsLoaded(List<DeviceSession> devices);
}
