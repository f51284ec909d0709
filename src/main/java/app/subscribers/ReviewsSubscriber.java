/*
 * Shows the latest list of reviews on the record view through showPhysicalResources; errors go to
 * the review section as a localized message.
 */
package app.subscribers;

import java.util.ArrayList;
import java.util.List;

import app.review.ReviewResponse;
import app.statistics.api.RecordSection;
import app.statistics.api.RecordView;

import rx.SingleSubscriber;

public class ReviewsSubscriber extends SingleSubscriber<List<ReviewResponse>> {
    
    /**
     * Reused buffer owned by this subscriber; the same instance is handed to the view on every
     * success.
     */
    private final List<ReviewResponse> reviews = new ArrayList<>();
    private final RecordView view;

    public ReviewsSubscriber(RecordView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(List<ReviewResponse> newReviews) {
        // Cleared first so the buffer holds only the newest result. A null list leaves it empty,
        // and the view still receives it.
        this.reviews.clear();
        if (newReviews != null) {
            this.reviews.addAll(newReviews);
        }
        view.showPhysicalResources(this.reviews);
    }

    @Override
    public void onError(Throwable error) {
        view.showSectionError(error.getLocalizedMessage(), RecordSection.REVIEW);
    }
}
