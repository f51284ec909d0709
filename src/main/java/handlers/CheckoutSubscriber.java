/*
 * Single subscriber that scans the loan list in order and reports only the first loan whose id
 * matches the book's id; every other outcome takes the callback's error path.
 */
package handlers;

import java.util.List;

import app.model3.Loan;
import data.mediainfo.Book;
import download.ResultCallback;
import rx.SingleSubscriber;

/**
 * Finds a book's loan among the patron's active loans and hands its download (stream) URL to the callback;
 * a book with no active loan, or a failed request, is an error.
 */
public class CheckoutSubscriber extends SingleSubscriber<List<Loan>> {
    private final Book item;
    private final ResultCallback callback;

    public CheckoutSubscriber(Book item, ResultCallback callback) {
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<Loan> loans) {
        if (loans != null) {
            for (Loan loan : loans) {
                // Loans with a null id are skipped, and the match ignores case, so the ids ab12
                // and AB12 match.
                if (loan.getId() != null && loan.getId().equalsIgnoreCase(item.getBookId())) {
                    callback.onSuccess(loan.getDownloadUrl());
                    return;
                }
            }
        }
        // Reached for a null list, an empty list or no match, always with an empty message.
        callback.onError("");
    }

    @Override
    public void onError(Throwable error) {
        callback.onError(error.getLocalizedMessage());
    }
}
