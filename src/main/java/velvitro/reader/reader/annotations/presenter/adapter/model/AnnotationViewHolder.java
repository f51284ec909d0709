/*
 * Binds one annotation row of a RecyclerView and manages its note widgets and its selection
 * circle. Theming happens in the constructor and again through updateTheme, and the adapter fills
 * the row with the public setters. The note has four states: hidden for bookmarks, collapsed to
 * three lines, expanded to fifteen, and edit mode. The private helpers switch between these states
 * by toggling visibility. Taps go through onClick, which either changes the note's state locally
 * or reports the adapter position, the tagged Annotation and, for a save, the edited text to
 * actionListener.
 */
package velvitro.reader.reader.annotations.presenter.adapter.model;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.cra.R;

import app.reader.holder.ReaderViewHolder;

import velvitro.reader.utils.widgets.SelectableCircle;

import app.core.format.HighlightColor;
import app.core.format.Theme;

import app.reader.notes.AnnotationsAdapter;

import app.items.listener.ItemActionListener;

import app.annotation.Annotation;

/**
 * Row for one highlight or note, with the note text collapsible; the Annotation it shows is read
 * from itemView's tag, so the adapter must set that tag before any click.
 */
public class AnnotationViewHolder extends ReaderViewHolder  {

    /**
     * Format string that setProgress fills with the progress cast to int.
     */
    @BindString (R.string.STRING_LABEL_PROGRESS_VALUE) String labelProgress;

    /**
     * These three dots are chosen by setBookmarkOrHighlightIcon for the matching highlight colors.
     */
    @BindDrawable(R.drawable.circle_color_yellow_with_border) Drawable mCircleYellow;
    @BindDrawable(R.drawable.circle_color_green_with_border) Drawable mCircleGreen;
    @BindDrawable(R.drawable.circle_color_blue_with_border) Drawable mCircleBlue;

    @BindDrawable(R.drawable.i_bookmark_list_24) Drawable mBookmarkIcon;
    /**
     * Down arrow means collapsed and up arrow means expanded; expandNote and collapseNote swap
     * them.
     */
    @BindDrawable(R.drawable.i_expand_more_24) Drawable mArrowDownIcon;
    @BindDrawable(R.drawable.i_expand_less_24) Drawable mArrowUpIcon;

    @BindView(R.id.clMain) ConstraintLayout clMain;
    @BindView(R.id.tvChapter) TextView tvChapter;
    @BindView(R.id.tvSelectedText) TextView tvSelectedText;

    @BindView(R.id.tvNote) TextView tvNote;
    /**
     * Visible only in edit mode. Its text is what the save case sends to actionListener.
     */
    @BindView(R.id.editNoteText) EditText mNoteEditText;
    /**
     * Tapping this view toggles the note, the same as the arrow does. hideNoteControls hides it.
     */
    @BindView(R.id.txNoteText) TextView mNoteTextView;

    @BindView(R.id.tvPage) TextView tvPageNumber;
    @BindView(R.id.ivIconMark) AppCompatImageView ivIconMark;

    @BindView(R.id.ivSelectableCircle) SelectableCircle ivSelectable;

    @BindView(R.id.save_note) TextView mSaveNoteButton;
    @BindView(R.id.cancel_edit) TextView mCancelNoteButton;
    @BindView(R.id.edit_note) AppCompatImageView mEditNoteButton;
    @BindView(R.id.remove_note) AppCompatImageView mRemoveNoteButton;
    @BindView(R.id.arrows_direction) AppCompatImageView mArrowsDirectionImage;
    @BindView(R.id.cvNote) CardView cvNote;

    @BindView(R.id.viewDivider) View viewDivider;
    @BindView(R.id.ivMenu) AppCompatImageView ivMenu;


    /**
     * Used only by the ivSelectableCircle click case, to open the action menu.
     */
    final AnnotationsAdapter presenter;
    /**
     * Null until setActionListener is called. The save, remove and menu click cases call it
     * without a check.
     */
    ItemActionListener actionListener;

    public AnnotationViewHolder(View view, AnnotationsAdapter presenter, Theme theme) {
        // ButterKnife.bind builds AnnotationViewHolder_ViewBinding, which fills the bound fields.
        // applyTheme has to run after it, because it uses those fields.
        super(view);
        this.presenter = presenter;
        ButterKnife.bind(this, view);
        applyTheme(theme);

    }

    //region Private methods
    private void applyTheme(Theme theme){
        // Color.parseColor throws IllegalArgumentException on an unparseable string, so every
        // theme getter must return a valid color string such as "#RRGGBB".
        clMain.setBackgroundColor(Color.parseColor(theme.getBackgroundHex()));
        tvChapter.setTextColor(Color.parseColor(theme.getBody1Color()));
        tvPageNumber.setTextColor(Color.parseColor(theme.getCaption1Color()));
        cvNote.setCardBackgroundColor(Color.parseColor(theme.getItemSelectedBackgroundHex()));
        tvNote.setTextColor(Color.parseColor(theme.getBody2Color()));
        tvSelectedText.setTextColor(Color.parseColor(theme.getBody1Color()));
        viewDivider.setBackgroundColor(Color.parseColor(theme.getDividerColor()));
        // SRC_IN replaces the icon's color with the tint and keeps its shape.
        ivMenu.setColorFilter(Color.parseColor(theme.getIconTint()), PorterDuff.Mode.SRC_IN);
        mArrowsDirectionImage.setColorFilter(Color.parseColor(theme.getIconTint()), PorterDuff.Mode.SRC_IN);
        ivSelectable.setReaderTheme(theme);
    }

    /**
     * Only raises the line limit and flips the arrow. Visibility and edit mode are left as they
     * are.
     */
    private void expandNote(){
        tvNote.setMaxLines(15);
        mArrowsDirectionImage.setImageDrawable(mArrowUpIcon);
    }

    /**
     * Also leaves edit mode: it hides the editor and the save and cancel buttons and shows the
     * edit button. cvNote is not touched, so the card keeps whatever visibility setNote last gave
     * it.
     */
    private void collapseNote(){
        tvSelectedText.setVisibility(View.VISIBLE);
        tvNote.setVisibility(View.VISIBLE);
        tvNote.setMaxLines(3);
        mNoteEditText.setVisibility(View.GONE);
        mEditNoteButton.setVisibility(View.VISIBLE);
        mCancelNoteButton.setVisibility(View.GONE);
        mSaveNoteButton.setVisibility(View.GONE);
        mArrowsDirectionImage.setImageDrawable(mArrowDownIcon);
        ivIconMark.setVisibility(View.VISIBLE);
    }

    /**
     * Used for bookmark rows. It hides the note card and every note control. The arrow and the
     * menu stay visible.
     */
    private void hideNoteControls(){
        tvSelectedText.setVisibility(View.GONE);
        tvNote.setVisibility(View.GONE);
        mNoteTextView.setVisibility(View.GONE);
        mNoteEditText.setVisibility(View.GONE);
        mEditNoteButton.setVisibility(View.GONE);
        cvNote.setVisibility(View.GONE);
        mCancelNoteButton.setVisibility(View.GONE);
        mSaveNoteButton.setVisibility(View.GONE);
        ivIconMark.setVisibility(View.GONE);
    }

    /**
     * The current state is read from the line limit. With exactly 3 the note expands to 15. Any
     * other value collapses it, including a limit that came from the layout before collapseNote
     * ever ran. So from a collapsed row, the first tap gives 15 lines and the second gives 3
     * again.
     */
    private void toggleNoteExpanded() {
        if(tvNote.getMaxLines() == 3){
            expandNote();
        } else{
            collapseNote();
        }
    }
    //endregion

    //region Overridden
    @Override
    public void bind(int position) {
    }

    /**
     * Reports the selection circle's state, not whether the note is expanded.
     */
    @Override
    public boolean isExpanded() {
        return ivSelectable.isSelected();
    }

    /**
     * Hides the selection circle and clears its selection.
     */
    @Override
    public void expand() {
        ivSelectable.setVisibility(View.GONE);
        ivSelectable.setUnselected();
    }

    /**
     * Shows the circle in its pre-selectable look, the same state onRecycle restores.
     */
    @Override
    public void collapse() {
        ivSelectable.setVisibility(View.VISIBLE);
        ivSelectable.showPreSelectable();
    }

    /**
     * Shows the circle and marks it selected.
     */
    @Override
    public void onClick2() {
        ivSelectable.setVisibility(View.VISIBLE);
        ivSelectable.showSelected();
    }

    /**
     * Resets the circle, so a reused row does not keep the previous item's selection look.
     */
    @Override
    public void onRecycle() {
        ivSelectable.setVisibility(View.VISIBLE);
        ivSelectable.showPreSelectable();
    }
    //endregion

    //region Public methods
    @OnClick({R.id.txNoteText, R.id.save_note, R.id.arrows_direction, R.id.ivMenu, R.id.edit_note, R.id.cancel_edit})
    public void onClick(View view){
        // The ivSelectableCircle and remove_note cases are reached through the listeners that
        // AnnotationViewHolder_ViewBinding installs on those views.
        switch (view.getId()){
            case R.id.ivSelectableCircle:
                // The plural resource is passed as the menu title.
                presenter.obtainAdapter(false).showActionMenu(itemView, R.plurals.STRING_PLURAL_TITLE);
                break;
            case R.id.arrows_direction:
            case R.id.txNoteText:
                toggleNoteExpanded();
                break;
            case R.id.save_note:
                // Collapsing first does not clear mNoteEditText, so the text read below is still
                // the edited note. tvNote keeps its old text until the adapter calls setNote
                // again.
                collapseNote();
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row has no
                // position, for example during a removal, and that value is passed on as it is.
                actionListener.onItemAction(
                        getAdapterPosition(), (Annotation) itemView.getTag(),
                        mNoteEditText.getText().toString()
                );
                break;
            case R.id.edit_note:
                // Seeds the editor with the shown note. It also shows cvNote, even when setNote
                // hid it because the note was empty, so a new note can be typed.
                mNoteEditText.setText(tvNote.getText());
                mNoteEditText.setVisibility(View.VISIBLE);
                tvNote.setVisibility(View.GONE);
                cvNote.setVisibility(View.VISIBLE);
                mEditNoteButton.setVisibility(View.GONE);
                mCancelNoteButton.setVisibility(View.VISIBLE);
                mSaveNoteButton.setVisibility(View.VISIBLE);
                break;
            case R.id.cancel_edit:
                // Cancelling never reads the editor, so the edit is discarded and tvNote still
                // shows the old note.
                collapseNote();
                break;
            case R.id.remove_note:
                // Remove is reported as a long click on the item.
                actionListener.onItemLongClick(getAdapterPosition(), (Annotation) itemView.getTag());
                break;
            case R.id.ivMenu:
                // The tapped menu view is passed along with the position and the tagged
                // Annotation.
                actionListener.onItemClick(view, getAdapterPosition(), (Annotation) itemView.getTag());
                break;
        }
    }

    public void setActionListener(ItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Sets the progress text to {@link #tvPageNumber}
     * @param lastProgress The progress number.
     */
    public void setProgress(double lastProgress){
        // The cast truncates, so a progress of 42.9 is shown as 42.
        tvPageNumber.setText(String.format(labelProgress, (int) lastProgress));
    }

    /**
     * Applies a different theme to this view.
     * @param theme The new {@link Theme}
     */
    public void updateTheme(Theme theme){
        applyTheme(theme);
    }

    public void setBookmarkOrHighlightIcon(boolean isBookmark, HighlightColor color){
        // When isBookmark is true the color is ignored. Otherwise a null color throws
        // NullPointerException from the switch, and a color without a case leaves the previous
        // drawable, which a recycled row may still show.
        if(isBookmark){
            ivIconMark.setImageDrawable(mBookmarkIcon);
        } else {
            switch (color) {
                case HIGHLIGHT_YELLOW:
                    ivIconMark.setImageDrawable(mCircleYellow);
                    break;
                case HIGHLIGHT_BLUE:
                    ivIconMark.setImageDrawable(mCircleBlue);
                    break;
                case HIGHLIGHT_GREEN:
                    ivIconMark.setImageDrawable(mCircleGreen);
                    break;
            }
        }
    }

    /**
     * hideNoteControls hides cvNote, but collapseNote does not show it. Calling setNote after
     * setNoteHidden(true) with non-empty text therefore brings the card back.
     */
    public void setNoteHidden(boolean isBookmark) {
        if(isBookmark){
            hideNoteControls();
        } else {
            collapseNote();
        }
    }

    public void setNote(String note){
        tvNote.setText(note);
        // note must not be null. An empty note hides the card, and any other text shows it.
        cvNote.setVisibility(note.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setSelectedText(String selectedText) {
        tvSelectedText.setText(selectedText);
    }

    public void setChapter(String url) {
        tvChapter.setText(url);
    }
    //endregion
}
