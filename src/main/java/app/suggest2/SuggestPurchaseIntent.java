/*
 * An Intent aimed at the purchase-suggestion screen that remembers the activity launching it;
 * launch starts it for a result with request code 10.
 */
package app.suggest2;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import velvitro.reader.suggestPurchase.view.AddSuggestPurchaseActivity;

import request.SearchRequest;

public class SuggestPurchaseIntent extends Intent {

    private final AppCompatActivity activity;

    public SuggestPurchaseIntent(final AppCompatActivity activity) {
        super(activity, AddSuggestPurchaseActivity.class);
        this.activity = activity;
    }

    public SuggestPurchaseIntent(final AppCompatActivity activity, final SearchRequest searchParameters) {
        super(activity, AddSuggestPurchaseActivity.class);
        this.activity = activity;
        // Copies the search's text query, search query and facet value into three separate extras
        // for the suggestion screen.
        putExtra("extra_intent_search_parameters_collections", searchParameters.getTextQuery());
        putExtra("extra_intent_search_parameters_search_word", searchParameters.getSearchQuery());
        putExtra("extra_intent_search_parameters_search_filter_value", searchParameters.getFacetValue());
    }

    public void launch() {
        // The caller's onActivityResult sees this result under request code 10.
        activity.startActivityForResult(this, 10);
    }

}
