/*
 * Single-value subscriber that turns a SearchResponse into a new SearchResults and hands it to
 * onRecordItem. If the call fails, onError receives only the throwable's localized message, which
 * may be null.
 */
package subscribers;

import app.search.RecordListener;
import app.search2.SearchResults;

import rx.SingleSubscriber;

import velvitro.reader.search.model.network.response.SearchResponse;

/**
 * Hands one search answer to the RecordListener as a SearchResults page, or the error's message.
 */
public class RecordResultSubscriber extends SingleSubscriber<SearchResponse> {

    private final RecordListener listener;

    public RecordResultSubscriber(RecordListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(SearchResponse response) {
        listener.onRecordItem(new SearchResults(response));
    }

    @Override
    public void onError(Throwable error) {
        // The throwable's type and stack trace are not forwarded, only its message text.
        listener.onError(error.getLocalizedMessage());
    }
}
