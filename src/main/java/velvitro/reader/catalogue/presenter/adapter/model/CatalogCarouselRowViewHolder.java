/*
 * RecyclerView view holder type whose only constructor is protected and takes no arguments.
 */
package velvitro.reader.catalogue.presenter.adapter.model;

import androidx.recyclerview.widget.RecyclerView;

public class CatalogCarouselRowViewHolder extends RecyclerView.ViewHolder {

    protected CatalogCarouselRowViewHolder() {
        super(null);
    }
}
