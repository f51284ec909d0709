/*
 * Reports a completed operation, or a failure as a message.
 */
package app.upload;

public interface UploadCallback {
    void onSuccess();
    void onError(String message);
}
