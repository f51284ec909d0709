/*
 * Reports a checkout-hold request's outcome to the record view. Success only marks the section
 * updated and ignores the response body; failure shows the error's localized message in that
 * section.
 */
package app.subscribers;

import app.hold.RequestHoldResponse;

import app.statistics.api.RecordSection;
import app.statistics.api.RecordView;

import rx.SingleSubscriber;

public class CheckoutHoldSubscriber extends SingleSubscriber<RequestHoldResponse> {
    private final RecordView view;

    public CheckoutHoldSubscriber(RecordView view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable error) {
        view.showSectionError(error.getLocalizedMessage(), RecordSection.CHECKOUT_HOLD);
    }

    @Override
    public void onSuccess(RequestHoldResponse holdResponse) {
        view.onSectionUpdated(RecordSection.CHECKOUT_HOLD);
    }
}
