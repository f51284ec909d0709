/*
 * Reports the outcome of a request as a LoanSummary or an error message.
 */
package download;

import app.model3.LoanSummary;

public interface ItemResultCallback {
    void onError(String error);

    void onSuccess(LoanSummary summary);
}
