package velvitro.reader.reader.annotations.presenter.adapter.model;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import bindingutil.ClickListener;
import bindingutil.ViewFinder;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.SelectableCircle;

import compat.ColorCompat;

/**
 * Wires AnnotationViewHolder's views, click handlers and resources by hand, the way
 * ButterKnife.bind would; every lookup is required and throws if the id is missing from the
 * layout.
 */
public class AnnotationViewHolder_ViewBinding implements Unbinder {

    private AnnotationViewHolder target;
    /**
     * Clickable views are kept so their listeners can be removed later; unbind never uses them, so
     * they stay attached.
     */
    private View noteTextView, selectableView, cancelEditView, saveNoteView, editNoteView, removeNoteView, arrowsDirectionView, menuView;

    public AnnotationViewHolder_ViewBinding(AnnotationViewHolder target, View source) {
        this.target = target;

        final Context context = source.getContext();
        final Resources resources = context.getResources();

        target.clMain = ViewFinder.findRequiredViewAsType(source, R.ResourceIds.clMain, "field 'clMain'", ConstraintLayout.class);
        target.tvChapter = ViewFinder.findRequiredViewAsType(source, R.ResourceIds.tvChapter, "field 'tvChapter'",
                TextView.class);
        target.tvSelectedText = ViewFinder.findRequiredViewAsType(source, R.ResourceIds.tvSelectedText, "field 'tvSelectedText'",
                TextView.class);
        target.tvNote = ViewFinder.findRequiredViewAsType(source, R.ResourceIds.tvNote, "field 'tvNote'", TextView.class);
        target.mNoteEditText = ViewFinder.findRequiredViewAsType(source, R.ResourceIds.editNoteText, "field 'mNoteEditText'",
                EditText.class);
        // The view is fetched once and kept, so the same instance both fills the field and gets
        // the click listener; the message strings name the field and method for failure reports.
        target.mNoteTextView = ViewFinder.castView(
                noteTextView = ViewFinder.findRequiredView(source, R.ResourceIds.txNoteText, "field 'mNoteTextView' and method 'onClick'"),
                R.ResourceIds.txNoteText,
                "field 'mNoteTextView'",
                TextView.class);

        // All clickable views route to one onClick, which tells them apart by view id; an id that
        // has no case in its switch is ignored.
        noteTextView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.tvPageNumber = ViewFinder.findRequiredViewAsType(source, R.ResourceIds.tvPage, "field 'tvPageNumber'",
                TextView.class);
        target.ivIconMark =
                ViewFinder.findRequiredViewAsType(source, R.ResourceIds.ivIconMark, "field 'ivIconMark'", AppCompatImageView.class);
        target.ivSelectable = ViewFinder.castView(
                        selectableView = ViewFinder.findRequiredView(source, R.ResourceIds.ivSelectableCircle, "field 'ivSelectable' and " +
                                "method" +
                                " " +
                                "'onClick'"),
                R.ResourceIds.ivSelectableCircle,
                "field 'ivSelectable'",
                SelectableCircle.class);

        selectableView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.mSaveNoteButton = ViewFinder.castView(
                saveNoteView = ViewFinder.findRequiredView(source, R.ResourceIds.save_note, "field 'mSaveNoteButton' and method 'onClick'"),
                R.ResourceIds.save_note,
                "field 'mSaveNoteButton'",
                TextView.class);

        saveNoteView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.mCancelNoteButton = ViewFinder.castView(
                cancelEditView = ViewFinder.findRequiredView(source, R.ResourceIds.cancel_edit, "field 'mCancelNoteButton' and method " +
                        "'onClick'"),
                R.ResourceIds.cancel_edit,
                "field 'mCancelNoteButton'",
                TextView.class);

        cancelEditView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.mEditNoteButton = ViewFinder.castView(
                editNoteView = ViewFinder.findRequiredView(source, R.ResourceIds.edit_note, "field 'mEditNoteButton' and method " +
                        "'onClick'"),
                R.ResourceIds.edit_note,
                "field 'mEditNoteButton'",
                AppCompatImageView.class);

        // Edit-note taps reach onClick, but its switch has no edit_note case, so nothing happens.
        editNoteView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.mRemoveNoteButton = ViewFinder.castView(
                removeNoteView = ViewFinder.findRequiredView(source, R.ResourceIds.remove_note, "field 'mRemoveNoteButton' and method " +
                        "'onClick'"),
                R.ResourceIds.remove_note,
                "field 'mRemoveNoteButton'",
                AppCompatImageView.class);

        removeNoteView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.mArrowsDirectionImage = ViewFinder.castView(
                arrowsDirectionView = ViewFinder.findRequiredView(source, R.ResourceIds.arrows_direction,
                        "field 'mArrowsDirectionImage' and method 'onClick'"),
                R.ResourceIds.arrows_direction,
                "field 'mArrowsDirectionImage'",
                AppCompatImageView.class);

        arrowsDirectionView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The divider is kept as a plain View because only its background color is set.
        target.cvNote = ViewFinder.findRequiredViewAsType(source, R.ResourceIds.cvNote, "field 'cvNote'", CardView.class);
        target.viewDivider = ViewFinder.findRequiredView(source, R.ResourceIds.viewDivider, "field 'viewDivider'");
        target.ivMenu = ViewFinder.castView(
                menuView = ViewFinder.findRequiredView(source, R.ResourceIds.ivMenu, "field 'ivMenu' and method 'onClick'"),
                R.ResourceIds.ivMenu,
                "field 'ivMenu'",
                AppCompatImageView.class);

        menuView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // Drawables are loaded through the view's context, so they follow that context's theme and
        // configuration.
        target.mCircleYellow = ColorCompat.getDrawable(
                context,
                R.drawable.circle_color_yellow_with_border);

        target.mCircleGreen = ColorCompat.getDrawable(
                context,
                R.drawable.circle_color_green_with_border);

        target.mCircleBlue = ColorCompat.getDrawable(
                context,
                R.drawable.circle_color_blue_with_border);

        target.mBookmarkIcon = ColorCompat.getDrawable(
                context,
                R.drawable.i_bookmark_list_24);

        target.mArrowDownIcon = ColorCompat.getDrawable(
                context,
                R.drawable.i_expand_more_24);

        target.mArrowUpIcon = ColorCompat.getDrawable(
                context,
                R.drawable.i_expand_less_24);

        // The format string shown by setProgress; it must take one integer argument.
        target.labelProgress = resources.getString(R.string.STRING_LABEL_PROGRESS_VALUE);
    }

    /**
     * Nothing is released, so the holder keeps its view references and listeners after unbind.
     */
    @Override
    public void unbind() {

    }
}
