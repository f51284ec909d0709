package velvitro.reader.quanerel.presenter.adapter.model;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Clase de la presentación del capítulo de audiolibro
 */
public  class ChaptersViewHolder extends RecyclerView.ViewHolder {

    /**
     * Passes null to the base view holder, which needs a real item view, so this holder is not
     * usable as is.
     */
    protected ChaptersViewHolder() {
        super(null);
    }

}
