/*
 * RecyclerView adapter for SearchFilter rows, each showing the author as title and either the
 * series, linked with its prefix, or the title as description, with clickability taken from
 * isEnabled. Holders receive RecordDetailPresenter for their actions, and the list is replaced
 * through setItems.
 */
package recordadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import java.util.ArrayList;
import java.util.List;

import app.review.SearchFilter;

import recorddetail.RecordDetailPresenter;

import velvitro.reader.record.presenter.adapter.model.DetailsRecordRowViewHolder;

public class DetailsRecordAdapter extends RecyclerView.Adapter<DetailsRecordRowViewHolder> {

    private final List<SearchFilter> items = new ArrayList<>();
    private final RecordDetailPresenter listener;

    public DetailsRecordAdapter(RecordDetailPresenter listener) {
        this.listener = listener;
        // Ids equal positions and getItemViewType also returns the position, so each position has
        // its own view type and a holder is recycled only for the same row.
        setHasStableIds(true);
    }

    @Override
    public DetailsRecordRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.record_details_item_layout, parent, false);
        return new DetailsRecordRowViewHolder(v, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(DetailsRecordRowViewHolder holder, int position) {
        if (items.size() > position) {
            final SearchFilter authors = items.get(position);
            // The identity check against the tag skips rebinding a holder that already shows this
            // object.
            if (holder.itemView.getTag() != authors) {
                holder.itemView.setTag(authors);
                holder.setTitle(authors.getAuthor());
                // A non-empty series takes the description slot; a null or empty series falls back
                // to the title.
                if (authors.getSeries() != null && !authors.getSeries().isEmpty()) {
                    holder.setLinkedDescription(authors.getSeries(), authors.getSeriesPrefix());
                } else {
                    holder.setDescription(authors.getTitle());
                }
                holder.setDescriptionClickable(authors.isEnabled());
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
     * Copies the entries but does not notify the adapter, so the caller must trigger a refresh.
     */
    public void setItems(List<SearchFilter> authors) {
        items.clear();
        items.addAll(authors);
    }
}
