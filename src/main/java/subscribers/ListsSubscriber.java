/*
 * Receives the server's suggestion list once and wraps each SearchSuggestion in a SearchFacetInfo.
 * The listener's onLists then gets the full list in one call. A failure sends only the throwable's
 * localized message, which may be null. On success the listener always receives a list and never
 * null.
 */
package subscribers;

import java.util.ArrayList;
import java.util.List;

import app.search.ListsResultListener;
import app.search2.SearchFacetInfo;

import rx.SingleSubscriber;

import velvitro.reader.search.model.network.response.SearchSuggestion;

/**
 * Turns the server's suggestions (records/suggest) into SearchFacetInfos for the listener, or
 * passes the error's message on.
 */
public class ListsSubscriber extends SingleSubscriber<List<SearchSuggestion>> {

    private final ListsResultListener listener;

    public ListsSubscriber(ListsResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<SearchSuggestion> suggestions) {
        List<SearchFacetInfo> infos = new ArrayList<>();
        // A null list from the server reaches the listener as an empty list.
        if (suggestions != null) {
            for (SearchSuggestion suggestion : suggestions) {
                // Every element becomes one info, in the server's order, so the listener's list is
                // as long as the server's.
                infos.add(new SearchFacetInfo(suggestion));
            }
        }
        listener.onLists(infos);
    }

    @Override
    public void onError(Throwable error) {
        listener.onError(error.getLocalizedMessage());
    }
}
