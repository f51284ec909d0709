/*
 * Reports a failure as a message, with no success counterpart.
 */
package app.upload;

public interface ErrorCallback {
    void onError(String message);
}
