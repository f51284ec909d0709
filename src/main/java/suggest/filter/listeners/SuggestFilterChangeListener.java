/*
 * Implements SearchFacetValuesAdapter.FilterChangeListener and keeps the given suggest-purchase
 * filter fragment in a public final field.
 */
package suggest.filter.listeners;

import search.filter.SearchFacetValuesAdapter;

import velvitro.reader.suggestPurchase.view.AddSuggestPurchaseFilterViewFragment;

public final class SuggestFilterChangeListener implements SearchFacetValuesAdapter.FilterChangeListener {
    public final AddSuggestPurchaseFilterViewFragment fragment;

    public SuggestFilterChangeListener(AddSuggestPurchaseFilterViewFragment fragment) {
        this.fragment = fragment;
    }
}
