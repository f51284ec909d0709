/*
 * Binds SearchResultListFragment's facet list, loading view and results list from the inflated
 * view and clears all three on unbind; unbinding a second time throws.
 */
package velvitro.reader.search.view.searchResult;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class SearchResultListFragment_ViewBinding implements Unbinder {
    private SearchResultListFragment target;

    public SearchResultListFragment_ViewBinding(SearchResultListFragment target, View source) {
        this.target = target;

        // Fails when the view is missing or is not a RecyclerView.
        target.facetsList = Utils.findRequiredViewAsType(source, R.id.facets_list, "field 'facetsList'", RecyclerView.class);
        target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
        target.searchResultsList = Utils.findRequiredViewAsType(source, R.id.search_results_list, "field 'searchResultsList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchResultListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.facetsList = null;
        target.loadingView = null;
        target.searchResultsList = null;
    }
}
