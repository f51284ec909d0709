/*
 * Fills SearchResultFragment's loading view and its two title format strings from the inflated
 * view and its resources, and releases the view reference on unbind.
 */
package velvitro.reader.search.view.searchResult;

import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
    private SearchResultFragment target;

    public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
        this.target = target;

        // Throws when the layout has no loading_view.
        target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
        Resources res = source.getContext().getResources();
        target.mTitleResult = res.getString(R.string.STRING_SEARCH_RESULT_TITLE);
        target.mTitleResults = res.getString(R.string.STRING_SEARCH_RESULTS_TITLE);
    }

    @Override
    public void unbind() {
        SearchResultFragment target = this.target;
        // Unbinding a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view is cleared; the strings stay.
        target.loadingView = null;
    }
}
