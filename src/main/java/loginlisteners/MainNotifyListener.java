/*
 * A successful refresh hands over the new access token; a failure carries nothing.
 */
package loginlisteners;

public interface MainNotifyListener {
    void onTokenRefreshed(String accessToken);

    void onTokenRefreshError();
}
