/*
 * Callback for facet filter lists, whole or for one field, or an error.
 */
package app.search;

import app.search2.SearchFilter;

import java.util.List;

public interface FacetsResultListener {
    void onFacets(List<SearchFilter> filters);
    void onFacetGroup(String field, List<SearchFilter> filters);
    void onError(String error);
}
