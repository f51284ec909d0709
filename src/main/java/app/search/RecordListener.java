/*
 * Callback for a single record search result or an error message.
 */
package app.search;

import app.search2.SearchResults;

public interface RecordListener {
    void onRecordItem(SearchResults recordResponse);
    void onError(String error);
}
