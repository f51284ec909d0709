package app.search;

import app.search2.SearchResults;

/**
 * Callback for a general record search result or an error message.
 */
public interface SearchListener {
    void onRecord(SearchResults recordResponse);
    void onError(String error);
}
