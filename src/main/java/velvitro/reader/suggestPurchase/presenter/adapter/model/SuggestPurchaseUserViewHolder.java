/*
 * ViewHolder with no views, whose protected constructor passes null as the item view to
 * RecyclerView.ViewHolder.
 */
package velvitro.reader.suggestPurchase.presenter.adapter.model;

import androidx.recyclerview.widget.RecyclerView;

public class SuggestPurchaseUserViewHolder extends RecyclerView.ViewHolder {

    protected SuggestPurchaseUserViewHolder() {
        super(null);
    }
}
