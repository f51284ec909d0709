/*
 * Shows one chapter row of a RecyclerView. The constructor binds the views and two format strings
 * through ButterKnife and then applies the style, which is stored so that later highlight changes
 * can pick the matching background. The adapter fills the label either as free text with setLabel
 * or from a chapter index with setChapterNumber, and whichever of the two runs last wins;
 * setDuration fills the duration.
 */
package velvitro.reader.media.presenter.adapter.model;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.cra.R;

import util.AppUtils;

import androidx.core.content.ContextCompat;
public class ExoChapterViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.chapter_button)
    AppCompatImageButton chapterButton;
    @BindView(R.id.chapter_label)
    AppCompatTextView mChapterLabel;
    @BindView(R.id.chapter_duration)
    AppCompatTextView mChapterDuration;
    @BindString(R.string.STRING_LABEL_TIME_MINUTES_SECONDS)
    String mLabelDuration;
    @BindString(R.string.STRING_CHAPTER_READ_FORMAT)
    String mLabelChapter;
    /**
     * Read by setHighlighted; 1 selects the first colour of each pair, and any other value selects
     * the second.
     */
    private int style;

    public ExoChapterViewHolder(View view, int style) {
        super(view);
        ButterKnife.bind(this, view);
        setStyle(style);
    }

    public void setStyle(int style){
        this.style = style;
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), style == 1
                ? R.color.color_119 : R.color.color_02));
        ImageViewCompat.setImageTintList(chapterButton, ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(),
                style == 1 ? R.color.color_video_80 : R.color.color_06)));
        mChapterLabel.setTextColor(ContextCompat.getColor(itemView.getContext(), style == 1
                ? R.color.color_video : R.color.text_color_default));
        mChapterDuration.setTextColor(ContextCompat.getColor(itemView.getContext(), style == 1
                ? R.color.color_video : R.color.text_color_default));
    }

    /**
     * Only the background changes. A deselected row gets the same background that setStyle gave
     * it, so calling this with false undoes a highlight.
     */
    public void setHighlighted(boolean isSelected) {
        if(isSelected) {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(),
                    style == 1 ? R.color.color_video_07 : R.color.color_36));
        } else {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(),
                    style == 1 ? R.color.color_119 : R.color.color_02));
        }
    }

    /**
     * The value goes to formatDuration unchanged, unlike the bookmark row, which multiplies its
     * seconds by 1000 first.
     */
    public void setDuration(long position) {
        mChapterDuration.setText(AppUtils.formatDuration(position));
    }

    public void setLabel(String chapterLabel) {
        mChapterLabel.setText(chapterLabel);
    }

    public void setChapterNumber(int index) {
        // The index fills the format string's placeholder, so index 3 appears as 3. If that
        // placeholder does not take an int, String.format throws IllegalFormatConversionException.
        mChapterLabel.setText(String.format(mLabelChapter, index));
    }
}
