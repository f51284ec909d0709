/*
 * Binds the filter panel's views and title string from the inflated layout, and releases only its
 * own reference to the fragment on unbind.
 */
package velvitro.reader.suggestPurchase.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class AddSuggestPurchaseFilterViewFragment_ViewBinding implements Unbinder {
    private AddSuggestPurchaseFilterViewFragment target;

    public AddSuggestPurchaseFilterViewFragment_ViewBinding(AddSuggestPurchaseFilterViewFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is missing. The typed
        // lookups also throw if the view has a different class, so a layout mismatch fails when
        // binding instead of later.
        target.containerFilter = Utils.findRequiredView(source, R.id.container_filters, "field 'containerFilter'");
        target.searchFilterList = Utils.findRequiredViewAsType(source, R.id.search_filter, "field 'searchFilterList'", RecyclerView.class);
        target.icSearch = Utils.findRequiredViewAsType(source, R.id.ic_search, "field 'icSearch'", ImageView.class);
        target.containerFilterFacets = Utils.findRequiredView(source, R.id.container_filters_facets, "field 'containerFilterFacets'");
        target.textSearch = Utils.findRequiredViewAsType(source, R.id.text_search, "field 'textSearch'", EditText.class);
        target.searchFilterFacets = Utils.findRequiredViewAsType(source, R.id.search_filter_facets, "field 'searchFilterFacets'", RecyclerView.class);
        target.searchFilterFormat = Utils.findRequiredViewAsType(source, R.id.search_filter_format, "field 'searchFilterFormat'", RecyclerView.class);
        target.reloadingFilterView = Utils.findRequiredViewAsType(source, R.id.reloading_filter_view, "field 'reloadingFilterView'", NotTouchableLoadingView.class);

        // Read through the source view's context, so it matches the resources of the view being
        // bound.
        target.mTitle = source.getContext().getResources().getString(R.string.STRING_SEARCH_FILTERS_TITLE);
    }

    @Override
    public void unbind() {
        // Only the binding's own reference is dropped; the fragment's view fields keep their
        // values.
        this.target = null;
    }
}
