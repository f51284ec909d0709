/*
 * Callbacks the presenter drives: loading toggles, an error message and deactivation confirmation.
 */
package deactivate;

/**
 * The device list screen, as its presenter drives it.
 */
public interface DeactivateView {
    void onShowLoading();

    void onHideLoading();

    void onError(String message);

    /** A device was deactivated. */
    void onConfirmation();
}
