/*
 * Fills BookmarkViewHolder's five view fields by id from the row view and loads its progress
 * format string. It sets no click listeners, so none of this row's views forward taps to the
 * holder.
 */
package velvitro.reader.reader.annotations.presenter.adapter.model;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.SelectableCircle;

public class BookmarkViewHolder_ViewBinding implements Unbinder {

    private BookmarkViewHolder target;

    public BookmarkViewHolder_ViewBinding(BookmarkViewHolder target, View source) {
        this.target = target;

        final Context context = source.getContext();
        final Resources resources = context.getResources();

        // A missing id throws, and the quoted description names the field in that error.
        target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'",
                ConstraintLayout.class);
        target.tvChapter = Utils.findRequiredViewAsType(source, R.id.tvChapter, "field 'tvChapter'",
                TextView.class);
        target.tvPageNumber = Utils.findRequiredViewAsType(source, R.id.tvPage, "field 'tvPageNumber'",
                TextView.class);
        // Stored as a plain View, because only its background color is set.
        target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
        target.ivSelectable = Utils.findRequiredViewAsType(source, R.id.ivSelectableCircle, "field 'ivSelectable'",
                SelectableCircle.class);

        // Read once per binding. This is the format used by setProgress.
        target.labelProgress = resources.getString(R.string.STRING_LABEL_PROGRESS_VALUE);
    }

    @Override
    public void unbind() {

    }
}
