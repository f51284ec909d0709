/*
 * Single-result subscriber that hands a RatingSummary to the record view's showExternalLink.
 * Failures are ignored entirely, so the view gets no error message or progress change.
 */
package app.subscribers;

import app.review.RatingSummary;
import app.statistics.api.RecordView;

import rx.SingleSubscriber;

public class AvailabilitySubscriber extends SingleSubscriber<RatingSummary> {
    
    private final RecordView view;

    public AvailabilitySubscriber(RecordView view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable error) {
    }

    @Override
    public void onSuccess(RatingSummary availability) {
        view.showExternalLink(availability);
    }
}
