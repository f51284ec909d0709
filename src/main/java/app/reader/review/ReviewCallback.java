/*
 * Set of callbacks through which review and rating requests report results, errors, a review id,
 * updated review lists and completion.
 */
package app.reader.review;

import app.review.RatingSummary;
import app.review.ReviewResponse;

public interface ReviewCallback {
    void onReviewsLoaded(RatingSummary ratings);
    void onSuccess(ReviewResponse response);
    void onError(Throwable error);
    void onReviewId(String reviewId);
    void onUpdate(ReviewResponse listReviews);
    void onFinished();
}
