/*
 * Calls the screen receives from SuggestPurchasePresenter, to which AddSuggestPurchaseViewFragment
 * passes itself. The nested listener takes confirmed text together with a facet values adapter.
 */
package velvitro.reader.suggestPurchase.view;

import app.model2.Product;

import search.filter.SearchFacetValuesAdapter;

public interface SuggestPurchaseCallback {

  void updateSuggestCount(final int suggestCount);

  void showMessage(final String message);

  void onSuggestionSelected(final Product product);

  void onBackRequested();

  String getTitle();

  void setFilterLoading(final boolean isVisible);

  void refreshResults();

    interface SuggestPurchaseConfirmListener {

        void onConfirm(String text, SearchFacetValuesAdapter searchFacetValuesAdapter);
    }
}
