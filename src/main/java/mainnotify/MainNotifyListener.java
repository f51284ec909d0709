/*
 * Only onAccountSelected carries data, the chosen account as a string; the other methods are bare
 * signals.
 */
package mainnotify;

/**
 * Session state notices for the main screen: the session is good again, the user must log in, or
 * an account was chosen.
 */
public interface MainNotifyListener {
    void onRetry();

    void onLoginRequired();

    void onAccountSelected(String account);
}
