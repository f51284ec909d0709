/*
 * Delivers a registration outcome as raw JSON text or an error message.
 */
package app.register;

public interface RegisterCallback {

    void onSuccess(String jsonResult);

    void onError(String message);
}
