/*
 * Callback for one faceted search result or an error message.
 */
package app.search;

import app.search2.SearchResults;

public interface FacetListener {
    void onFacetItem(SearchResults recordResponse);
    void onError(String error);
}
