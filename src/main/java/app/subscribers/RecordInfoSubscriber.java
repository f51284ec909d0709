/*
 * Shows AvailabilityInfo on the record view, always passing false as showAvailability's second
 * argument. Errors show their localized message in the record-info section.
 */
package app.subscribers;

import app.review.AvailabilityInfo;
import app.statistics.api.RecordSection;
import app.statistics.api.RecordView;

import rx.SingleSubscriber;

public class RecordInfoSubscriber extends SingleSubscriber<AvailabilityInfo> {

    private final RecordView view;

    public RecordInfoSubscriber(RecordView view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable error) {
        view.showSectionError(error.getLocalizedMessage(), RecordSection.RECORD_INFO);
    }

    @Override
    public void onSuccess(AvailabilityInfo availabilityInfo) {
        view.showAvailability(availabilityInfo, false);
    }
}
