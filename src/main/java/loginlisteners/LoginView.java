/*
 * Only navigateToApp reports success; each other method reports a login that did not complete,
 * together with its data.
 */
package loginlisteners;

import java.util.List;

import app.session.model.DeviceSession;

/**
 * What LoginSubscriber reports once a login call ends.
 */
public interface LoginView {
    void navigateToApp();

    void showError(String message);

    void showErrorWithUrl(String message, String url);

    void showKrsError(String message);

    void showDeviceList(List<DeviceSession> devices);
}
