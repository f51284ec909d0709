/*
 * Adapter that shows Category.KeyValue pairs as numbered rows, where the key is the visible text
 * and the value is stored in the row tag. Tapping the number passes that value to the listener's
 * second action, so the caller gets the value rather than the displayed key.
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

import app.model2.Category;

import java.util.ArrayList;
import java.util.List;

import recordadapter.ItemActionListener;

public class PhysicalFascicleItemRecyclerAdapter extends RecyclerView.Adapter<PhysicalFascicleItemRecyclerAdapter.PhysicalFascicleItemRowViewHolder> {

    private final List<Category.KeyValue> items = new ArrayList<>();

    private final ItemActionListener listener;

    public PhysicalFascicleItemRecyclerAdapter(final ItemActionListener listener) {
        this.listener = listener;
        // Ids are positions and each position also has its own view type, so a row's holder stays
        // with its slot.
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(PhysicalFascicleItemRowViewHolder holder, int position) {
        if (items.size() > position) {
            Category.KeyValue item = items.get(position);
            // For a pair with key "3" and value "abc", the row shows 3 and a tap sends "abc".
            holder.itemView.setTag(item.getValue());
            holder.setNumber(item.getKey());
        }
    }

    @Override
    public PhysicalFascicleItemRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_physical_fascicle_view, parent, false);
        return new PhysicalFascicleItemRowViewHolder(view, listener);
    }

    /**
     * Copies the given list without any notify call; passing null throws from addAll.
     */
    public void setItems(List<Category.KeyValue> items) {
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

    public static class PhysicalFascicleItemRowViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtNumber)
        TextView txtNumber;
        private final ItemActionListener listener;

        public PhysicalFascicleItemRowViewHolder(final View itemView, final ItemActionListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
        }

        public void setNumber(String item) {
            txtNumber.setText(item);
        }

        @OnClick(R.id.txtNumber)
        public void onClick(final View view) {
            listener.onSecondAction((String) itemView.getTag());
        }
    }
}
