/*
 * onRedirect carries the link of the page to open; the other two methods carry nothing.
 */
package listeners;

/**
 * Steps of an external (SSO) login: the login page to open, a cancel, or a reset of the form.
 */
public interface LoginStatusListener {
    void onRedirect(String redirectLink);

    void onCancel();

    void onReset();
}
