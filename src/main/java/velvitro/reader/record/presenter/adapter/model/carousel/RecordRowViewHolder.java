/*
 * Shows one record in a carousel: its title, cover thumbnail and format icon, and passes taps on
 * the cover to a RecordClickListener. setTitle's text, the cover load and the icon update are
 * posted to their views' queues, so they appear after the current call returns.
 * setIconDescription, setCoverWidth and the cover's content description apply at once. The tapped
 * record is read from itemView's tag, so whoever binds the row must set that tag to a BookSummary.
 */
package velvitro.reader.record.presenter.adapter.model.carousel;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.review.BookSummary;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.cra.R;

import format.IconFormat;

import recordadapter.RecordClickListener;

import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.widgets.ThumbnailImageView;

public class RecordRowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtTitle)
    AppCompatTextView txtTitle;
    @BindView(R.id.imgCover)
    ThumbnailImageView recordCover;
    @BindView(R.id.iconBook)
    ImageView iconBook;
    private final RecordClickListener listener;

    public RecordRowViewHolder(View view, RecordClickListener listener) {
        super(view);
        this.listener = listener;
        ButterKnife.bind(this, view);
    }

    private void showIcon(IconFormat iconFormat) {
        // A resource id of 0 or less means no icon. The icon is then INVISIBLE rather than GONE,
        // so it still takes its space in the layout.
        if (iconFormat.getIconResource() > 0) {
            iconBook.setImageResource(iconFormat.getIconResource());
            iconBook.setContentDescription(iconFormat.getDescription());
            iconBook.setVisibility(View.VISIBLE);
        } else {
            iconBook.setVisibility(View.INVISIBLE);
        }
    }

    public void setTitle(final String title) {
        txtTitle.post(() -> updateTitle(title));
        // The cover's content description is set straight away, while the title text is changed
        // only when the posted task runs.
        recordCover.setContentDescription(title);
    }

    @OnClick(R.id.imgCover)
    public void onClick(View view) {
        // The tag is cast to BookSummary, so a tag of any other type throws ClassCastException.
        listener.onRecordClick((BookSummary) itemView.getTag());
    }

    private void loadCover(String imgUrl) {
        GlideHelper.getInstance().loadThumbnail(imgUrl, recordCover, R.drawable.acsm_thumbnail);
    }

    private void updateTitle(String title) {
        txtTitle.setText(title);
    }

    public void loadCoverAsync(String imgUrl) {
        recordCover.post(() -> loadCover(imgUrl));
    }

    public void showIconAsync(IconFormat iconFormat) {
        iconBook.post(() -> showIcon(iconFormat));
    }

    public void setIconDescription(String description) {
        iconBook.setContentDescription(description);
    }

    public void setCoverWidth(float width) {
        // The float is truncated toward zero, so a width of 120.9 becomes 120.
        recordCover.setWidth((int) width);
    }
}
