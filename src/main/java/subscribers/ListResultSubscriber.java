/*
 * Single-value subscriber for the list search. It builds a fresh SearchResults from the response
 * and calls onListItem. A failure goes to onError as the throwable's localized message, which may
 * be null.
 */
package subscribers;

import app.search.ListListener;
import app.search2.SearchResults;

import rx.SingleSubscriber;

import velvitro.reader.search.model.network.response.SearchResponse;

/**
 * Hands one search answer to the ListListener as a SearchResults page, or the error's message.
 */
public class ListResultSubscriber extends SingleSubscriber<SearchResponse> {

    private final ListListener listener;

    public ListResultSubscriber(ListListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(SearchResponse response) {
        listener.onListItem(new SearchResults(response));
    }

    @Override
    public void onError(Throwable error) {
        // If the throwable carries no message, the listener receives null here.
        listener.onError(error.getLocalizedMessage());
    }
}
