/*
 * Declares the three notifications a loans sync reports; the interface itself enforces no call
 * order.
 */
package sync;

/**
 * Progress of a loans synchronisation (LoanManager.loadActiveLoans): it starts, fails with a
 * message, or completes once the last readings are stored.
 */
public interface SyncCallback {

    void onStart();

    void onError(String message);

    void onComplete();
}
