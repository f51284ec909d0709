/*
 * Lists magazine issues as rows showing a compact date and, for selected items, a month label,
 * while tracking one chosen issue by position. setItems preselects the last issue. A tap on an
 * issue date records its position and passes the issue name to the listener. refreshSelection then
 * moves the visible flag to that position and redraws all rows.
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

import app.model2.Attribute;

import util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import recordadapter.StringClickListener;

public class MagazineRecyclerAdapter extends RecyclerView.Adapter<MagazineRecyclerAdapter.MagazineRowViewHolder> {

    private final List<Attribute> items = new ArrayList<>();

    private final StringClickListener listener;
    /**
     * Index into items of the chosen issue; NO_POSITION until setItems runs.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public MagazineRecyclerAdapter(StringClickListener listener) {
        this.listener = listener;
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(MagazineRowViewHolder holder, int position) {
        if (items.size() > position) {
            Attribute item = items.get(position);
            holder.itemView.setTag(item.getName());
            // Row selected state follows the item's visible flag, while the month label in bind
            // follows its separate selected flag.
            holder.itemView.setSelected(item.isVisible());
            holder.bind(item);
        }
    }

    @Override
    public MagazineRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.magazine_date_item_layout, parent, false);
        return new MagazineRowViewHolder(view, listener);
    }

    public void setItems(List<Attribute> items) {
        this.items.clear();
        this.items.addAll(items);
        // For example three issues give selectedPosition 2 and mark the last one visible, while
        // the others keep their earlier visible flag; an empty list sets 0, which refreshSelection
        // cannot index.
        if (!items.isEmpty()) {
            selectedPosition = items.size() - 1;
            this.items.get(selectedPosition).setVisible(true);
        } else {
            selectedPosition = 0;
        }
    }

    public void refreshSelection() {
        // Clears every visible flag so only selectedPosition ends up marked; the list must be
        // non-empty or get throws.
        for (Attribute item : items)
            item.setVisible(false);

        this.items.get(selectedPosition).setVisible(true);
        notifyDataSetChanged();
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

    public class MagazineRowViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtIssueDate)
        TextView txtIssueDate;
        @BindView(R.id.txtMonth)
        TextView txtMonth;

        private final StringClickListener listener;

        public MagazineRowViewHolder(final View itemView, final StringClickListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
        }

        public void bind(Attribute item) {

            if (!item.isSelected()) {
                txtMonth.setVisibility(View.GONE);
            } else {
                txtMonth.setVisibility(View.VISIBLE);
                txtMonth.setText(item.getDisplayText());
            }

            txtIssueDate.setText(AppUtils.formatCompactDate(item.getName()));
        }

        @OnClick(R.id.txtIssueDate)
        public void onClick(final View view) {
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }

            // Stores the tapped position on the adapter without redrawing; the listener receives
            // the issue name kept in the row tag.
            selectedPosition = getBindingAdapterPosition();
            listener.onClick((String) itemView.getTag());
        }
    }
}
