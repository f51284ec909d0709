/*
 * Receives the server's facet list once and maps each SearchFacet to a SearchFilter. The
 * listener's onFacets then gets the whole list in a single call. A failure sends only the
 * throwable's localized message, which may be null. On success the listener always receives a list
 * and never null.
 */
package subscribers;

import java.util.ArrayList;
import java.util.List;

import app.search.FacetsResultListener;
import app.search2.SearchFilter;

import rx.SingleSubscriber;

import velvitro.reader.search.model.network.response.SearchFacet;

/**
 * Turns the server's search filters (records/filters) into SearchFilters for the listener, or
 * passes the error's message on.
 */
public class FacetsSubscriber extends SingleSubscriber<List<SearchFacet>> {

    private final FacetsResultListener listener;

    public FacetsSubscriber(FacetsResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<SearchFacet> facets) {
        List<SearchFilter> filters = new ArrayList<>();
        // A null list from the server still reaches the listener, as an empty list.
        if (facets != null) {
            for (SearchFacet facet : facets) {
                // Null elements are dropped, so the server's [a, null, b] becomes two filters.
                if (facet != null) filters.add(new SearchFilter(facet));
            }
        }
        listener.onFacets(filters);
    }

    @Override
    public void onError(Throwable error) {
        listener.onError(error.getLocalizedMessage());
    }
}
