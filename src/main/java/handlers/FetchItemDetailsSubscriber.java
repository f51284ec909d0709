/*
 * Single subscriber that forwards a loan summary, or the error's localized message, straight to
 * its callback.
 */
package handlers;

import app.model3.LoanSummary;
import download.ItemResultCallback;
import rx.SingleSubscriber;

/** Hands the result of a loan return (the returned loan's summary) or its error message to the callback. */
public class FetchItemDetailsSubscriber extends SingleSubscriber<LoanSummary> {
    private final ItemResultCallback callback;

    public FetchItemDetailsSubscriber(ItemResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(LoanSummary summary) {
        // The summary is passed on unchanged; nothing is stored here.
        callback.onSuccess(summary);
    }

    @Override
    public void onError(Throwable error) {
        callback.onError(error.getLocalizedMessage());
    }
}
