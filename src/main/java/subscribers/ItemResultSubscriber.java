/*
 * Subscribes once to a search answer. On success it wraps the response in a new SearchResults and
 * passes it to onItem. On error the throwable's localized message, which may be null, goes to
 * onError.
 */
package subscribers;

import app.search.ItemListener;
import app.search2.SearchResults;

import rx.SingleSubscriber;

import velvitro.reader.search.model.network.response.SearchResponse;

/**
 * Hands one search answer to the ItemListener as a SearchResults page, or the error's message.
 */
public class ItemResultSubscriber extends SingleSubscriber<SearchResponse> {

    private final ItemListener listener;

    public ItemResultSubscriber(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(SearchResponse response) {
        listener.onItem(new SearchResults(response));
    }

    @Override
    public void onError(Throwable error) {
        // Only the message text is passed on; the throwable itself and its stack trace stop here.
        listener.onError(error.getLocalizedMessage());
    }
}
