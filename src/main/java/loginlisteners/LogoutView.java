/*
 * The result of a logout: success with no data, or an error message.
 */
package loginlisteners;

public interface LogoutView {
    void onSuccess();

    void onError(String message);
}
