package app.bridge;

import app.review.RatingSummary;

import app.reader.review.ReviewCallback;

import rx.j_2;

/**
 * Forwards results from j_2 to the review callback; any throwable is dropped and only ends the
 * load.
 */
public class PresenterSubscriber extends j_2<RatingSummary>
{
    private final ReviewCallback presenter;


    public PresenterSubscriber(final ReviewCallback presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void b(Throwable throwable) {
        // No error detail reaches the callback; it is only told loading has finished.
        presenter.onFinished();
    }

    @Override
    public void c(RatingSummary reviews) {
        presenter.onReviewsLoaded(reviews);
    }
}
