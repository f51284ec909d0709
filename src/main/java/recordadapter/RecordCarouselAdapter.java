/*
 * Carousel of BookSummary rows whose covers are sized from the screen width, each bound with
 * cover, title, duration icon and format description, with 12 dp outer margins at both ends of the
 * list. Holders receive RecordDetailPresenter, and setItems replaces the list.
 */
package recordadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import util.AppUtils;

import app.review.BookSummary;

import java.util.ArrayList;
import java.util.List;

import recorddetail.RecordDetailPresenter;

import velvitro.reader.base.view.App;
import velvitro.reader.record.presenter.adapter.model.carousel.RecordRowViewHolder;

public class RecordCarouselAdapter extends RecyclerView.Adapter<RecordRowViewHolder> {

    private final List<BookSummary> items = new ArrayList<>();
    private final RecordDetailPresenter listener;
    private final float itemWidth;

    public RecordCarouselAdapter(RecordDetailPresenter listener) {
        this.listener = listener;
        setHasStableIds(true);
        // The screen width is divided by 3.5 on phones and 6.5 on tablets: a 1080 px phone gives
        // covers about 308.6 px wide, so three and a half fit across.
        float divisor = AppUtils.isTablet() ? 6.0f : 3.0f;
        itemWidth = (float) ((float) App.getScreenWidth() / ((int) divisor + 0.5));
    }

    @Override
    public RecordRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.catalog_details_item_layout, parent, false);
        return new RecordRowViewHolder(v, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecordRowViewHolder holder, int position) {
        if (items.size() > position) {
            final BookSummary summary = items.get(position);
            // Margins are set on each bind of the first or last position and never cleared; since
            // view type equals position, those holders are not reused elsewhere. A single-item
            // list gets only the start margin.
            if (position == 0) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                lp.setMarginStart(AppUtils.dpToPxSystem(12));

            }
            else if(position == getItemCount() - 1) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                lp.setMarginEnd(AppUtils.dpToPxSystem(12));
            }
            // Cover and text are bound only when the holder shows a different summary object.
            if (holder.itemView.getTag() != summary) {
                holder.itemView.setTag(summary);
                holder.loadCoverAsync(summary.getCoverImageUrl());
                holder.setTitle(summary.getTitle());
                holder.showIconAsync(summary.getReadingDuration());
                holder.setCoverWidth(itemWidth);
                holder.setIconDescription(summary.getSpecialFormat());
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Copies the records without notifying the adapter.
     */
    public void setItems(List<BookSummary> records) {
        items.clear();
        items.addAll(records);
    }
}
