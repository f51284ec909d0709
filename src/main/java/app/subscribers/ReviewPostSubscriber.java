/*
 * Relays a review post result to a ReviewCallback. The response goes to onUpdate, and a failure's
 * localized message is passed to onReviewId.
 */
package app.subscribers;

import app.reader.review.ReviewCallback;
import app.review.ReviewResponse;

import rx.SingleSubscriber;

public class ReviewPostSubscriber extends SingleSubscriber<ReviewResponse> {

    private final ReviewCallback callback;

    public ReviewPostSubscriber(ReviewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable error) {
        callback.onReviewId(error.getLocalizedMessage());
    }

    @Override
    public void onSuccess(ReviewResponse response) {
        callback.onUpdate(response);
    }
}
