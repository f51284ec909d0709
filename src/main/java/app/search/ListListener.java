/*
 * Callback for a record-details list result or an error message.
 */
package app.search;

import app.search2.SearchResults;

public interface ListListener {
    void onListItem(SearchResults recordResponse);
    void onError(String error);
}
