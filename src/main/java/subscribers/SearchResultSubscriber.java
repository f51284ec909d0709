package subscribers;

import app.search.SearchListener;
import app.search2.SearchResults;

import rx.SingleSubscriber;

import velvitro.reader.search.model.network.response.SearchResponse;

/**
 * Hands one search answer to the SearchListener as a SearchResults page, or the error's message.
 */
public class SearchResultSubscriber extends SingleSubscriber<SearchResponse> {

    private final SearchListener listener;

    public SearchResultSubscriber(SearchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(SearchResponse response) {
        listener.onRecord(new SearchResults(response));
    }

    @Override
    public void onError(Throwable error) {
        listener.onError(error.getLocalizedMessage());
    }
}
