/*
 * Callback for an asynchronous lookup: a URL on success, or an error.
 */
package loader;

public interface ResultCallback {
    void onResult(String url);
    void onError();
}
