/*
 * Looks up a chapter row's play button by id as an AppCompatImageButton; unbind does nothing.
 */
package velvitro.reader.quanerel.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public  class ChaptersViewHolder_ViewBinding implements Unbinder {
    public ChaptersViewHolder_ViewBinding(ChaptersViewHolder target, View source) {
        // findRequiredViewAsType throws with the quoted field description if the id is absent or
        // the view is of another type.
        AppCompatImageButton playButton = Utils.findRequiredViewAsType(source, R.id.chapter_button, "field 'mPlayButton'", AppCompatImageButton.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
