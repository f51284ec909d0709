/*
 * Implements SearchFacetsListAdapter.FilterListener and keeps the given suggest-purchase filter
 * fragment in a public final field.
 */
package suggest.filter.listeners;

import search.filter.SearchFacetsListAdapter;

import velvitro.reader.suggestPurchase.view.AddSuggestPurchaseFilterViewFragment;

public final class SuggestFacetFilterListener implements SearchFacetsListAdapter.FilterListener {
    public final AddSuggestPurchaseFilterViewFragment fragment;

    public SuggestFacetFilterListener(final AddSuggestPurchaseFilterViewFragment fragment) {
        this.fragment = fragment;
    }
}
