/*
 * Puts the filter-title string from resources into the activity's field. No views are bound, so
 * unbind has nothing to release.
 */
package velvitro.reader.suggestPurchase.view;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import es.velvitro.cra.R;

public class AddSuggestPurchaseActivity_ViewBinding implements Unbinder {

    /**
     * Delegates using the view's context, so both constructors read the same string.
     */
    @Deprecated
    public AddSuggestPurchaseActivity_ViewBinding(AddSuggestPurchaseActivity target, View source) {
        this(target, source.getContext());
    }

    public AddSuggestPurchaseActivity_ViewBinding(AddSuggestPurchaseActivity target, Context context) {
        target.mFilterTitle = context.getResources().getString(R.string.STRING_SEARCH_FILTERS_TITLE);
    }

    @Override
    public void unbind() {
    }
}
