/*
 * Sends review, rating and vote requests through ApiServiceProvider services and reports the
 * results to a ReviewCallback. Every request is observed on the Android main thread, so the
 * callback methods run there. Delete passes the Single's outcome straight to onSuccess or onError.
 * The other calls hand the callback to PresenterSubscriber or ReviewPostSubscriber.
 */
package app.reader.review;

import java.util.HashMap;
import java.util.Map;

import app.review.ReviewResponse;

import app.subscribers.ReviewPostSubscriber;

import app.bridge.PresenterSubscriber;

import app.util2.AppPreferences;

import api.ApiServiceProvider;

import rx.SingleSubscriber;

public class ReviewRepository {

    private final ApiServiceProvider apiClient = new ApiServiceProvider();

    /**
     * Only onSuccess or onError is called from here; onFinished and the other callback methods are
     * not reached by this method.
     */
    public void deleteReview2(String resourceId, ReviewCallback callback) {
        apiClient.getReviewService().deleteReview(resourceId).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<ReviewResponse>(){
            @Override public void onError(Throwable exception) {
                callback.onError(exception);
            }

            @Override public void onSuccess(ReviewResponse response) {
                callback.onSuccess(response);
            }
        });
    }

    /**
     * emailAddressId must not be null, since isEmpty is called on it. With library id "L1", user
     * id "42", an empty address and anonymous false, the id sent is "L142"; with anonymous true it
     * stays "". The stored user id is also sent on its own as the second argument.
     */
    public void postRating(String loanId, String emailAddressId, boolean anonymous, int score, ReviewCallback callback) {
        // Without an address and when not anonymous, the client code joined with the user id is sent instead
        String userId = emailAddressId.isEmpty() && !anonymous ?
                AppPreferences.getInstance().getLibraryId() + AppPreferences.getInstance().getUserId() :
                emailAddressId;

        apiClient.getRecordService().postRecordRating(loanId, AppPreferences.getInstance().getUserId(), score, userId)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new PresenterSubscriber(callback));
    }

    public void postVote2(String reviewId, String resourceId, boolean upvote, ReviewCallback callback) {
        // The vote body holds the user id under "userid" and the vote as the text "true" or
        // "false".
        Map<String, String> voter = new HashMap<>();
        voter.put("userid", AppPreferences.getInstance().getUserId());
        voter.put("like", String.valueOf(upvote));

        apiClient.getRecordService().postVote(reviewId, resourceId, voter)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ReviewPostSubscriber(callback));
    }

    public void postReview2(String resourceId, String name, String comment, ReviewCallback callback) {
        Map<String, String> review = new HashMap<>();

        // The given name is sent under "userId" together with the comment.
        review.put("userId", name);
        review.put("comment", comment);

        apiClient.getReviewService().postReview(resourceId, review).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ReviewPostSubscriber(callback));
    }

}
