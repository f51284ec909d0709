/*
 * Adapter listing the child records of a physical record by title, with each row tagged with its
 * record id. A tap on the title hands that record id to the listener's first action; the holder is
 * static and reads only its own tag, not the adapter's list.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.cra.R;

import java.util.ArrayList;
import java.util.List;

import app.review.RecordDetails;

import recordadapter.ItemActionListener;

public class PhysicalDescendantsRecyclerAdapter extends RecyclerView.Adapter<PhysicalDescendantsRecyclerAdapter.PhysicalDescendantsRowViewHolder> {

    private final List<RecordDetails.ChildRecord> items = new ArrayList<>();

    private final ItemActionListener listener;

    public PhysicalDescendantsRecyclerAdapter(final ItemActionListener listener) {
        this.listener = listener;
        // Stable ids equal positions, and getItemViewType also returns the position, so holders
        // are never shared across positions.
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(PhysicalDescendantsRowViewHolder holder, int position) {
        if (items.size() > position) {
            RecordDetails.ChildRecord item = items.get(position);
            // The record id is kept in the tag because the static holder cannot reach items when
            // clicked.
            holder.itemView.setTag(item.getRecordId());
            holder.setTitle(item.getTitle());
        }
    }

    @Override
    public PhysicalDescendantsRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.physical_descendients_view, parent, false);
        return new PhysicalDescendantsRowViewHolder(view, listener);
    }

    /**
     * Replaces the contents with a copy of the list without notifying; a null list throws from
     * addAll.
     */
    public void setItems(List<RecordDetails.ChildRecord> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public static class PhysicalDescendantsRowViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        final ItemActionListener listener;

        public PhysicalDescendantsRowViewHolder(final View itemView, final ItemActionListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        public void setTitle(String item) {
            txtTitle.setText(item);
        }

        @OnClick(R.id.txtTitle)
        public void onClick(final View view) {
            listener.onFirstAction((String) itemView.getTag());
        }
    }
}
