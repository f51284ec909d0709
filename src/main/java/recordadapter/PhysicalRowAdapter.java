/*
 * Lists HoldEntry rows and hands the entry's library name to a PhysicalSelectionListener when a
 * row is tapped. Each row shows the return date label, the hold info and an availability text
 * built from a string resource. setLimit can cap the row count.
 */
package recordadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import java.util.ArrayList;
import java.util.List;

import app.review.RecordDetails.HoldEntry;

import velvitro.reader.base.view.App;
import velvitro.reader.record.presenter.adapter.model.PhysicalRowViewHolder;

import physical.PhysicalSelectionListener;

public class PhysicalRowAdapter extends RecyclerView.Adapter<PhysicalRowViewHolder> {

    private final List<HoldEntry> items = new ArrayList<>();
    private final PhysicalSelectionListener listener;
    /**
     * -1, like any value of zero or below, means no cap.
     */
    private int limit = -1;

    public PhysicalRowAdapter(PhysicalSelectionListener listener) {
        this.listener = listener;
        setHasStableIds(true);
    }

    @Override
    public PhysicalRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.physical_list_item_layout, parent, false);
        return new PhysicalRowViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // With 5 entries and a limit of 3, three rows show; with a limit of 10, all five.
        if (limit > 0 && items.size() > limit) return limit;
        else return items.size();
    }

    @Override
    public void onBindViewHolder(PhysicalRowViewHolder holder, int position) {
        if (items.size() > position) {
            final HoldEntry entry = items.get(position);
            if (holder.itemView.getTag() != entry) {
                holder.itemView.setTag(entry);
                holder.setLibrary(entry.getReturnDateLabel());
                holder.setStatus(entry.getHoldInfo());
                holder.itemView.setOnClickListener(v -> {
                    onPhysicalClick(entry, v);
                });
                // The placeholder {fecha} in the availability string is replaced with the entry's
                // previous holds value.
                holder.setAvailable(App.getStringResource(entry.getAvailability().getLabelRes()).replace("{fecha}", entry.getPreviousHolds()));
            }
        }
    }

    private void onPhysicalClick(HoldEntry entry, View view) {
        listener.onLibrarySelected(entry.getLibraryName());
    }

    /**
     * Copies entries without notifying, and setLimit does not notify either, so call both before
     * refreshing the adapter.
     */
    public void setItems(List<HoldEntry> physicalList) {
        items.clear();
        items.addAll(physicalList);
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * Position doubles as id and view type, so a holder is reused only at its own position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
