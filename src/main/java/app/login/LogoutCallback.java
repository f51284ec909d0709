/*
 * Outcome of a session action: success, or failure with a message.
 */
package app.login;

public interface LogoutCallback {
    void onSuccess();

    void onError(String message);
}
