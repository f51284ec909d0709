/*
 * Passes recommendation results to the record view, tagged with the RecommendationType given at
 * construction, so the view knows which recommendation set arrived. Errors go to the carousel
 * section as a localized message.
 */
package app.subscribers;

import java.util.ArrayList;
import java.util.List;

import app.review.BookSummary;
import app.statistics.api.RecordSection;
import app.statistics.api.RecordView;

import app.analytics3.RecommendationType;

import rx.SingleSubscriber;

public class CarouselSubscriber extends SingleSubscriber<List<BookSummary>> {

    private final RecordView view;
    private final RecommendationType recordsFilter;

    public CarouselSubscriber(RecordView view, RecommendationType recordsFilter) {
        this.view = view;
        this.recordsFilter = recordsFilter;
    }

    @Override
    public void onSuccess(List<BookSummary> recommendations) {
        // A fresh list is always handed over: a null result becomes an empty list, and the view
        // never holds the list the Single emitted.
        List<BookSummary> newRecommendations = new ArrayList<>();

        if (recommendations != null) {
            newRecommendations.addAll(recommendations);
        }
        view.showRecommendations(newRecommendations, recordsFilter);
    }

    @Override
    public void onError(Throwable error) {
        view.showSectionError(error.getLocalizedMessage(), RecordSection.CAROUSEL);
    }
}
