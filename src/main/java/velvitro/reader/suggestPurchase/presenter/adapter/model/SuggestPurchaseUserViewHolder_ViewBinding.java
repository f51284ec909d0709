/*
 * Binding for SuggestPurchaseUserViewHolder. Its constructor requires a TextView with id
 * suggest_title in the source view, and a failed lookup reports field txTitle. The found view is
 * kept only in a local variable and never stored on the target.
 */
package velvitro.reader.suggestPurchase.presenter.adapter.model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class SuggestPurchaseUserViewHolder_ViewBinding implements Unbinder {

    public SuggestPurchaseUserViewHolder_ViewBinding(SuggestPurchaseUserViewHolder target, View source) {
        TextView titleView = Utils.findRequiredViewAsType(source, R.id.suggest_title, "field 'txTitle'", TextView.class);
        throw null;
    }

    @Override
    public void unbind() {
        // Nothing is bound, so there is nothing to clear.
    }
}
