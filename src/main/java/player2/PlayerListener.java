/*
 * Listener for start, finish and cancel events and for warning messages.
 */
package player2;

public interface PlayerListener {

    void onFinish();

    void onStart();

    void onCancel();

    void onWarning(String message);
}
