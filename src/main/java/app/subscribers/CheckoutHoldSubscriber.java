package app.subscribers;

import hold.HoldResponse;

import app.statistics.api.RecordSection;
import app.statistics.api.RecordView;

import rx.SingleSubscriber;

/**
 * A successful checkout only refreshes its section; the response body is ignored.
 */
public class CheckoutHoldSubscriber extends SingleSubscriber<HoldResponse> {
    private final RecordView view;

    public CheckoutHoldSubscriber(RecordView view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable error) {
        view.showSectionError(error.getLocalizedMessage(), RecordSection.CHECKOUT_HOLD);
    }

    @Override
    public void onSuccess(HoldResponse holdResponse) {
        view.onSectionUpdated(RecordSection.CHECKOUT_HOLD);
    }
}
