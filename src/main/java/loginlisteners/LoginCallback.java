/*
 * Success and failure each carry only a string, which the implementer interprets.
 */
package loginlisteners;

/**
 * Raw string result of a call, such as the external login URL.
 */
public interface LoginCallback {
    void onSuccess(String result);

    void onError(String message);
}
