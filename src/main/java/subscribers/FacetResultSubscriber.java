/*
 * Subscribes once to a search answer. On success it wraps the SearchResponse in a new
 * SearchResults and calls onFacetItem. On failure only the throwable's localized message reaches
 * onError, and that message may be null. RxJava's Single contract means only one of the two is
 * ever called.
 */
package subscribers;

import app.search.FacetListener;
import app.search2.SearchResults;

import rx.SingleSubscriber;

import velvitro.reader.search.model.network.response.SearchResponse;

/**
 * Hands one search answer to the FacetListener as a SearchResults page, or the error's message.
 */
public class FacetResultSubscriber extends SingleSubscriber<SearchResponse> {

    /**
     * Set once in the constructor and never replaced, so every result of this subscription goes to
     * the same listener.
     */
    private final FacetListener listener;

    public FacetResultSubscriber(FacetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(SearchResponse response) {
        listener.onFacetItem(new SearchResults(response));
    }

    @Override
    public void onError(Throwable error) {
        listener.onError(error.getLocalizedMessage());
    }
}
