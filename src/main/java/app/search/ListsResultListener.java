/*
 * Callback for suggested list entries or an error message.
 */
package app.search;

import app.search2.SearchFacetInfo;

import java.util.List;

public interface ListsResultListener {
    void onLists(List<SearchFacetInfo> infos);
    void onError(String error);
}
