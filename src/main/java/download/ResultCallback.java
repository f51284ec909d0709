/*
 * Reports a string result or an error message from an asynchronous call.
 */
package download;

public interface ResultCallback {

    void onError(String error);

    void onSuccess(String result);
}
