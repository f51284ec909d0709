/*
 * Shows fetched RecordDetails on the record view through showPreview. Errors go to the physical
 * section using getMessage, not the localized message most sibling subscribers pass.
 */
package app.subscribers;

import app.review.RecordDetails;
import app.statistics.api.RecordSection;
import app.statistics.api.RecordView;

import rx.SingleSubscriber;

public class PhysicalSubscriber extends SingleSubscriber<RecordDetails> {

    private final RecordView view;

    public PhysicalSubscriber(RecordView view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable error) {
        view.showSectionError(error.getMessage(), RecordSection.PHYSICAL);
    }

    @Override
    public void onSuccess(RecordDetails details) {
        view.showPreview(details);
    }

}
