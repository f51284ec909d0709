package app.bridge;

import app.review.RatingSummary;

import app.reader.review.ReviewCallback;

import rx.SingleSubscriber;

/**
 * Forwards results from SingleSubscriber to the review callback; any throwable is dropped and only ends the
 * load.
 */
public class PresenterSubscriber extends SingleSubscriber<RatingSummary>
{
    private final ReviewCallback presenter;


    public PresenterSubscriber(final ReviewCallback presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable throwable) {
        // No error detail reaches the callback; it is only told loading has finished.
        presenter.onFinished();
    }

    @Override
    public void onSuccess(RatingSummary reviews) {
        presenter.onReviewsLoaded(reviews);
    }
}
