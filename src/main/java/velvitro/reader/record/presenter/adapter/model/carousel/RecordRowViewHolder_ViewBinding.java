/*
 * Wires a RecordRowViewHolder to its title, cover and icon views, and sends clicks on the cover to
 * the holder's onClick. The cover view is also kept in a field so that unbind can remove its click
 * listener. A second unbind throws IllegalStateException.
 */
package velvitro.reader.record.presenter.adapter.model.carousel;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ThumbnailImageView;

public class RecordRowViewHolder_ViewBinding implements Unbinder {

    private RecordRowViewHolder target;

    private View coverView;

    public RecordRowViewHolder_ViewBinding(RecordRowViewHolder target, View view) {
        this.target = target;

        // A single lookup serves both the field and the click handler, which is why the error
        // message names both.
        View coverView = Utils.findRequiredView(view, R.id.imgCover, "field 'recordCover' and method 'onClick'");
        target.recordCover = Utils.castView(coverView, R.id.imgCover, "field 'recordCover'", ThumbnailImageView.class);
        this.coverView = coverView;
        // ButterKnife's debouncing listener ignores a second click that arrives before the first
        // has been handled, so a quick double tap reaches onClick once.
        coverView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.txtTitle = Utils.findRequiredViewAsType(view, R.id.txtTitle, "field 'txtTitle'", AppCompatTextView.class);
        target.iconBook = Utils.findRequiredViewAsType(view, R.id.iconBook, "field 'iconBook'", ImageView.class);
    }

    @Override
    public void unbind() {
        RecordRowViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recordCover = null;
        target.txtTitle = null;
        target.iconBook = null;

        // Removing the listener drops the view's reference to the anonymous handler, which still
        // holds the holder.
        coverView.setOnClickListener(null);
        coverView = null;
    }
}
