/*
 * Binds one bookmark row of a RecyclerView. The constructor wires the views through ButterKnife
 * and paints them for the given style, and the adapter then fills the title, chapter and position
 * through the setters. A tap on the delete button reads the Bookmark stored in the row's tag and
 * hands it to the MediaControls listener, so the tag must be set before the row can be clicked.
 */
package velvitro.reader.media.presenter.adapter.model;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.cra.R;

import util.AppUtils;

import app.bookmark.Bookmark;

import media.MediaControls;

import androidx.core.content.ContextCompat;
public class ExoBookmarkViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.bookmark_delete)
    AppCompatImageButton bookMarkDelete;
    @BindView(R.id.bookmark_title)
    AppCompatTextView bookmarkTitle;
    @BindView(R.id.bookmark_position)
    AppCompatTextView bookmarkPosition;
    @BindView(R.id.bookmark_chapter)
    AppCompatTextView bookmarkChapter;
    private final MediaControls listener;

    /**
     * ButterKnife.bind must run before applyColors, because the colour calls touch the bound
     * views, which stay null until binding.
     */
    public ExoBookmarkViewHolder(View view, int style, MediaControls listener) {
        super(view);
        ButterKnife.bind(this, view);
        this.listener = listener;
        applyColors(style);
    }

    /**
     * Only a style of exactly 1 selects the first resource of each pair; every other value,
     * including 0 or a negative, falls to the second.
     */
    public void applyColors(int style){
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), style == 1
                ? R.color.color_119 : R.color.color_02));
        ImageViewCompat.setImageTintList(bookMarkDelete, ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(),
                style == 1 ? R.color.color_video_80 : R.color.color_06)));
        bookmarkTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), style == 1
                ? R.color.color_video : R.color.text_color_default));
        bookmarkPosition.setTextColor(ContextCompat.getColor(itemView.getContext(), style == 1
                ? R.color.color_video : R.color.text_color_default));
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), style == 1
                ? R.color.color_119 : R.color.color_02));
    }

    @OnClick(R.id.bookmark_delete)
    public void onClickDelete(){
        // The cast throws ClassCastException if the tag holds anything but a Bookmark, and a
        // missing tag passes null on to the listener.
        Bookmark bookmark = (Bookmark) itemView.getTag();
        listener.deleteBookmark(bookmark);
    }

    public void setChapter(String text) {
        bookmarkChapter.setText(text);
    }

    // The position is given in seconds.
    public void setPosition(long seconds) {
        // Multiplies by 1000 before formatting, so 90 seconds reaches formatDuration as 90000.
        bookmarkPosition.setText(AppUtils.formatDuration(seconds * 1000L));
    }

    public void setTitle(String text) {
        bookmarkTitle.setText(text);
    }

}
