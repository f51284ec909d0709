/*
 * onError passes a code along with its message, and onSyncCompleted is the only method that
 * delivers the DeviceSession list.
 */
package mainnotify;

import java.util.List;

import app.session.model.DeviceSession;

/**
 * Results of the main screen's session checks (saved-credential login, device registration).
 */
public interface LoginView {
    void onLoginSuccess(String message);

    void onLoginFailed();

    void onError(String errorCode, String errorMessage);

    void onNotice(String message);

    void onSyncStarted();

    void onSyncCompleted(List<DeviceSession> devices);
}
