/*
 * Shows ItemGroup rows, each with a title and its own item list handed to a holder that also
 * receives RecordDetailPresenter. Groups are appended one at a time through addItem.
 */
package recordadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import app.model2.ItemGroup;

import java.util.ArrayList;
import java.util.List;

import recorddetail.RecordDetailPresenter;

import velvitro.reader.record.presenter.adapter.model.carousel.TypeCarouselRowViewHolder;

public class TypeCarouselAdapter extends RecyclerView.Adapter<TypeCarouselRowViewHolder> {

    private final List<ItemGroup> items = new ArrayList<>();
    private final RecordDetailPresenter listener;

    public TypeCarouselAdapter(RecordDetailPresenter listener) {
        this.listener = listener;
        setHasStableIds(true);
    }

    @Override
    public TypeCarouselRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.catalog_carousel_item_layout_java, parent, false);
        return new TypeCarouselRowViewHolder(v, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(TypeCarouselRowViewHolder holder, int position) {
        if (items.size() > position) {
            final ItemGroup itemGroup = items.get(position);
            // Title and nested items are rebound only when the holder shows a different group
            // object.
            if (holder.itemView.getTag() != itemGroup) {
                holder.itemView.setTag(itemGroup);
                holder.setRecordTitle(itemGroup.getTitle());
                holder.setItems(itemGroup.getItems());
            }
        }
    }

    /**
     * Positions double as ids and view types, so each holder serves a single row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Appends without clearing or notifying, so repeated calls keep earlier groups and the caller
     * must refresh the adapter.
     */
    public void addItem(ItemGroup record) {
        items.add(record);
    }
}
