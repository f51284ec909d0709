/*
 * Callbacks for choosing a review to delete and for review changes.
 */
package review;

import app.review.Review;

public interface ReviewListener {

    void onReviewSelected(Review reviewToDelete);

    void onReviewChanged(Review review, boolean likeAction);
}
