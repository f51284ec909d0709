/*
 * Binds one bookmark row, which shows the chapter text, the progress and a selection circle.
 * Theming is applied in the constructor and again through updateTheme. The selection circle
 * responds to expand, collapse, onClick2 and onRecycle the same way as in the annotation row. This
 * row binds no click handlers.
 */
package velvitro.reader.reader.annotations.presenter.adapter.model;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.cra.R;

import app.reader.holder.ReaderViewHolder;

import velvitro.reader.utils.widgets.SelectableCircle;

import app.core.format.Theme;

public class BookmarkViewHolder extends ReaderViewHolder {
    /**
     * Format string that setProgress fills with the page cast to int.
     */
    @BindString(R.string.STRING_LABEL_PROGRESS_VALUE) String labelProgress;
    @BindView(R.id.clMain) ConstraintLayout clMain;
    @BindView(R.id.tvChapter) TextView tvChapter;
    @BindView(R.id.tvPage) TextView tvPageNumber;
    @BindView(R.id.viewDivider) View viewDivider;
    @BindView(R.id.ivSelectableCircle) SelectableCircle ivSelectable;


    public BookmarkViewHolder(View view, Theme theme) {
        super(view);
        ButterKnife.bind(this, view);
        // A NullPointerException while theming is swallowed. Colors set before the throw stay
        // applied, and the rest keep their layout defaults.
        try {
            applyTheme(theme);
        }catch (NullPointerException e){
        }

    }
    //region Private methods
    private void applyTheme(Theme theme){
        // Color.parseColor throws IllegalArgumentException on an unparseable string, and the
        // constructor does not catch that.
        clMain.setBackgroundColor(Color.parseColor(theme.getBackgroundHex()));
        tvChapter.setTextColor(Color.parseColor(theme.getBody1Color()));
        tvPageNumber.setTextColor(Color.parseColor(theme.getCaption1Color()));
        viewDivider.setBackgroundColor(Color.parseColor(theme.getDividerColor()));
        ivSelectable.setReaderTheme(theme);
    }

    //endregion

    //region Overridden
    @Override
    public void bind(int position) {

    }

    @Override
    public boolean isExpanded() {
        // Reports the selection circle's state.
        return ivSelectable.isSelected();
    }

    @Override
    public void expand() {
        ivSelectable.setVisibility(View.GONE);
        ivSelectable.setUnselected();
    }

    @Override
    public void collapse() {
        ivSelectable.setVisibility(View.VISIBLE);
        ivSelectable.showPreSelectable();
    }

    @Override
    public void onClick2() {
        ivSelectable.setVisibility(View.VISIBLE);
        ivSelectable.showSelected();
    }

    @Override
    public void onRecycle() {
        ivSelectable.setVisibility(View.VISIBLE);
        ivSelectable.showPreSelectable();
    }
    //endregion


    public void setProgress(double page) {
        // The cast truncates, so a page of 7.6 is shown as 7.
        tvPageNumber.setText(String.format(labelProgress, (int) page));
    }


    /**
     * Unlike the constructor, this call catches nothing, so a NullPointerException from applyTheme
     * reaches the caller.
     */
    public void updateTheme(Theme theme){
        applyTheme(theme);
    }

    public void setChapter(String resource_id) {
        // The given string is shown as it is.
        tvChapter.setText(resource_id);
    }
}
