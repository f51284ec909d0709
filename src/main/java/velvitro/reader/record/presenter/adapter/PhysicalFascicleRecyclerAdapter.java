/*
 * Shows one row per category, each with a name label and a nested grid of that category's options,
 * which a separate item adapter draws. The caller fills the rows with setFascicles.
 * onCreateViewHolder inflates a row and passes the listener to its holder, which hands it on to
 * the nested adapter. onBindViewHolder then gives one category to the holder, which sets the grid
 * items and the label.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.cra.R;

import app.model2.Category;

import util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import recordadapter.ItemActionListener;

import velvitro.reader.base.view.App;

public class PhysicalFascicleRecyclerAdapter extends RecyclerView.Adapter<PhysicalFascicleRecyclerAdapter.PhysicalFascicleRowViewHolder> {

    /**
     * Owned by the adapter and filled only by copying in setFascicles, so later changes to the
     * caller's list do not reach it.
     */
    private final List<Category> fascicles;
    private final int selectedIndex;
    private final ItemActionListener callback;

    public static class PhysicalFascicleRowViewHolder extends RecyclerView.ViewHolder {
        private final PhysicalFascicleItemRecyclerAdapter itemAdapter;

        @BindView(R.id.txtYear)
        TextView txtYear;

        @BindView(R.id.listFascicle)
        RecyclerView listFascicle;

        public PhysicalFascicleRowViewHolder(View itemView, ItemActionListener callback) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // Built once per holder and kept across binds, so the listener given at creation
            // serves every category this holder later shows.
            itemAdapter = new PhysicalFascicleItemRecyclerAdapter(callback);
            // Tablets get a wider grid than phones
            if(AppUtils.isTablet()){
                listFascicle.setLayoutManager(new GridLayoutManager(App.getAppContext(), 6));
            } else {
                listFascicle.setLayoutManager(new GridLayoutManager(App.getAppContext(), 3));
            }
        }

        public void bind(Category fascicle) {
            // Set on every bind because the nested list only receives the adapter here, not in the
            // constructor.
            listFascicle.setAdapter(itemAdapter);
            itemAdapter.setItems(fascicle.getOptions());
            txtYear.setText(fascicle.getName());
        }

    }

    public PhysicalFascicleRecyclerAdapter(ItemActionListener callback) {
        this.fascicles = new ArrayList<>();
        this.selectedIndex = -1;
        this.callback = callback;
        // Stable ids rely on getItemId, which returns the position.
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(PhysicalFascicleRowViewHolder holder, int position) {
        // Skips binding for a position past the end of the list instead of throwing.
        if (this.fascicles.size() > position) {
            Category fascicle = this.fascicles.get(position);
            holder.bind(fascicle);
        }
    }

    @Override
    public PhysicalFascicleRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.physical_fascicle_view, parent, false);
        return new PhysicalFascicleRowViewHolder(v, this.callback);
    }

    /**
     * Replaces the contents but does not signal a change, so the caller must notify the adapter
     * afterwards. A null argument throws at addAll.
     */
    public void setFascicles(List<Category> fascicles) {
        this.fascicles.clear();
        this.fascicles.addAll(fascicles);
    }

    @Override
    public int getItemCount() {
        return this.fascicles.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView reuses a holder
        // only for the same position.
        return position;
    }
}
