/*
 * Reports a resolved URL string, such as a redirect target, or an error message.
 */
package download;

public interface StringCallback {

    void onError(String error);

    void onSuccess(String url);
}
