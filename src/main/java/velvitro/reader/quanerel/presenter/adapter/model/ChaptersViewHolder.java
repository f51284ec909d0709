package velvitro.reader.quanerel.presenter.adapter.model;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Clase de la presentación del capítulo de audiolibro
 */
public  class ChaptersViewHolder extends RecyclerView.ViewHolder {

    protected ChaptersViewHolder(View itemView) {
        super(itemView);
    }

}
