/*
 * RecyclerView adapter that shows RecordSummary titles, one text row per item, and reports a
 * tapped row's item to an optional listener. setItems copies the list in, and each holder looks
 * its item up by adapter position at click time.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.cra.R;

import java.util.ArrayList;
import java.util.List;

import app.review.RecordSummary;

public class AssociatedExperiencesRecyclerAdapter extends RecyclerView.Adapter<AssociatedExperiencesRecyclerAdapter.ViewHolder> {

    private final List<RecordSummary> items = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public AssociatedExperiencesRecyclerAdapter() {
        // Stable ids are just positions (see getItemId), so an id follows a slot, not an item.
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (items.size() > position) {
            RecordSummary item = items.get(position);
            // The tag holds the bound item, so rebinding the same object skips setting the text; a
            // different object with equal content is still re-set.
            if (holder.itemView.getTag() != item) {
                holder.itemView.setTag(item);
                holder.setName(item.getTitle());
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.record_associated_experiences_item_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Copies the given list, so later edits to it are not seen; no notify call is made, and a null
     * list throws from addAll.
     */
    public void setItems(List<RecordSummary> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Using the position as the view type gives every position its own type, so a holder is only
     * reused at its own position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(RecordSummary item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        AppCompatTextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this::dispatchClick);
        }

        private void dispatchClick(View view) {
            // Drops clicks on a row that has no adapter position, such as one being removed.
            if (itemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(items.get(getAdapterPosition()));
            }
        }

        public void setName(String title) {
            tvName.setText(title);
        }
    }
}
