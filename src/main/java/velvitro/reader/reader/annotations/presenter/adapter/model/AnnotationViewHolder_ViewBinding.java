/*
 * Fills each bound field of AnnotationViewHolder by finding its view by id in the row, loads the
 * three dot drawables, the bookmark and arrow icons and the progress string, and attaches click
 * listeners. Every listener forwards to the holder's single onClick, which switches on the view
 * id. The views that received a listener are kept in fields next to target.
 */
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.SelectableCircle;

import androidx.core.content.ContextCompat;
public class AnnotationViewHolder_ViewBinding implements Unbinder {

    private AnnotationViewHolder target;
    /**
     * The raw views that got a click listener, captured during the lookups in the constructor.
     */
    private View noteTextView, selectableView, cancelEditView, saveNoteView, editNoteView, removeNoteView, arrowsDirectionView, menuView;

    public AnnotationViewHolder_ViewBinding(AnnotationViewHolder target, View source) {
        this.target = target;

        // The view's context supplies the drawables, and its resources supply the string.
        final Context context = source.getContext();
        final Resources resources = context.getResources();

        // Each required lookup throws when the id is missing from the row layout, and the quoted
        // description names the field in that error.
        target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
        target.tvChapter = Utils.findRequiredViewAsType(source, R.id.tvChapter, "field 'tvChapter'",
                TextView.class);
        target.tvSelectedText = Utils.findRequiredViewAsType(source, R.id.tvSelectedText, "field 'tvSelectedText'",
                TextView.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
        target.mNoteEditText = Utils.findRequiredViewAsType(source, R.id.editNoteText, "field 'mNoteEditText'",
                EditText.class);
        // The lookup result is stored in noteTextView so it can get a listener, and the cast copy
        // is stored in the holder's field.
        target.mNoteTextView = Utils.castView(
                noteTextView = Utils.findRequiredView(source, R.id.txNoteText, "field 'mNoteTextView' and method 'onClick'"),
                R.id.txNoteText,
                "field 'mNoteTextView'",
                TextView.class);

        // The listener forwards to onClick, whose txNoteText case toggles the note. The debouncing
        // base class drops a click that arrives while an earlier one is still being debounced.
        noteTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.tvPageNumber = Utils.findRequiredViewAsType(source, R.id.tvPage, "field 'tvPageNumber'",
                TextView.class);
        target.ivIconMark =
                Utils.findRequiredViewAsType(source, R.id.ivIconMark, "field 'ivIconMark'", AppCompatImageView.class);
        // Its listener sends taps to onClick's ivSelectableCircle case, which opens the action
        // menu.
        target.ivSelectable = Utils.castView(
                        selectableView = Utils.findRequiredView(source, R.id.ivSelectableCircle, "field 'ivSelectable' and " +
                                "method" +
                                " " +
                                "'onClick'"),
                R.id.ivSelectableCircle,
                "field 'ivSelectable'",
                SelectableCircle.class);

        selectableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.mSaveNoteButton = Utils.castView(
                saveNoteView = Utils.findRequiredView(source, R.id.save_note, "field 'mSaveNoteButton' and method 'onClick'"),
                R.id.save_note,
                "field 'mSaveNoteButton'",
                TextView.class);

        // Forwards to onClick's save case, which collapses the note and reports the edited text.
        saveNoteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.mCancelNoteButton = Utils.castView(
                cancelEditView = Utils.findRequiredView(source, R.id.cancel_edit, "field 'mCancelNoteButton' and method " +
                        "'onClick'"),
                R.id.cancel_edit,
                "field 'mCancelNoteButton'",
                TextView.class);

        // Forwards to onClick's cancel case, which collapses the note without reading the editor.
        cancelEditView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.mEditNoteButton = Utils.castView(
                editNoteView = Utils.findRequiredView(source, R.id.edit_note, "field 'mEditNoteButton' and method " +
                        "'onClick'"),
                R.id.edit_note,
                "field 'mEditNoteButton'",
                AppCompatImageView.class);

        // Edit-note taps reach onClick, whose edit_note case opens the note for editing.
        editNoteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // Its listener sends taps to onClick's remove_note case, which reports them as an item
        // long click.
        target.mRemoveNoteButton = Utils.castView(
                removeNoteView = Utils.findRequiredView(source, R.id.remove_note, "field 'mRemoveNoteButton' and method " +
                        "'onClick'"),
                R.id.remove_note,
                "field 'mRemoveNoteButton'",
                AppCompatImageView.class);

        removeNoteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.mArrowsDirectionImage = Utils.castView(
                arrowsDirectionView = Utils.findRequiredView(source, R.id.arrows_direction,
                        "field 'mArrowsDirectionImage' and method 'onClick'"),
                R.id.arrows_direction,
                "field 'mArrowsDirectionImage'",
                AppCompatImageView.class);

        // Forwards to onClick, where the arrow toggles the note the same way the note text does.
        arrowsDirectionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.cvNote = Utils.findRequiredViewAsType(source, R.id.cvNote, "field 'cvNote'", CardView.class);
        // Stored as a plain View, because only its background color is set.
        target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
        target.ivMenu = Utils.castView(
                menuView = Utils.findRequiredView(source, R.id.ivMenu, "field 'ivMenu' and method 'onClick'"),
                R.id.ivMenu,
                "field 'ivMenu'",
                AppCompatImageView.class);

        // Forwards to onClick's ivMenu case, which reports the tapped view to actionListener.
        menuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The drawables are loaded through the row's context, so they resolve against that
        // context's theme and configuration.
        target.mCircleYellow = ContextCompat.getDrawable(
                context,
                R.drawable.circle_color_yellow_with_border);

        target.mCircleGreen = ContextCompat.getDrawable(
                context,
                R.drawable.circle_color_green_with_border);

        target.mCircleBlue = ContextCompat.getDrawable(
                context,
                R.drawable.circle_color_blue_with_border);

        target.mBookmarkIcon = ContextCompat.getDrawable(
                context,
                R.drawable.i_bookmark_list_24);

        target.mArrowDownIcon = ContextCompat.getDrawable(
                context,
                R.drawable.i_expand_more_24);

        target.mArrowUpIcon = ContextCompat.getDrawable(
                context,
                R.drawable.i_expand_less_24);

        // Read once per binding. This is the format used by setProgress.
        target.labelProgress = resources.getString(R.string.STRING_LABEL_PROGRESS_VALUE);
    }

    @Override
    public void unbind() {

    }
}
