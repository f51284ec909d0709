/*
 * Callback for a single item search result or an error message.
 */
package app.search;

import app.search2.SearchResults;

public interface ItemListener {
    void onItem(SearchResults response);
    void onError(String error);
}
