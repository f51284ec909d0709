/*
 * Delivers a RecordLink to the record view as a rating, keyed by the link's own record id. On
 * failure it only hides the view's progress indicator and shows no error message.
 */
package app.subscribers;

import app.review.RecordLink;
import app.statistics.api.RecordView;

import rx.SingleSubscriber;

public class BookDetailSubscriber extends SingleSubscriber<RecordLink> {
    private final RecordView view;

    public BookDetailSubscriber(RecordView view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable error) {
        view.hideProgress();
    }

    @Override
    public void onSuccess(RecordLink detail) {
        view.showRecordRating(detail.getRecordId(), detail);
    }
}
