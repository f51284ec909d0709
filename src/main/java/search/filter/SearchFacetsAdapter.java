/*
 * Shows chips for the selected filter values and puts a chip for the current query first when the
 * query is non-empty. Chips for selected values carry a numeric format icon, and their holders get
 * the removal listener. The item list is replaced as a whole through setItems.
 */
package search.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.search2.SearchFilterValue;

import es.velvitro.cra.R;

import format.IconFormat;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.search.presenter.adapter.model.SearchResultsFacetsItemViewHolder;

public class SearchFacetsAdapter extends RecyclerView.Adapter<SearchResultsFacetsItemViewHolder> {

    private List<SearchFilterValue> items;
    private final SearchFilterCallbacks.FilterRemovalListener listener;
    private String query;
    private final boolean suggestMode;

    SearchFacetsAdapter(String query, SearchFilterCallbacks.FilterRemovalListener listener, boolean suggestMode) {
        this.query = query;
        this.items = new ArrayList<>();
        this.listener = listener;
        this.suggestMode = suggestMode;
    }

    /**
     * Uses the code if present, otherwise the name. Returns -1 when IconFormat finds no numeric
     * value.
     */
    private int parseNumericValue(SearchFilterValue value) {
        IconFormat iconFormat = new IconFormat(value.getCode().isEmpty() ? value.getName() : value.getCode());
        if (iconFormat.isNumeric()) {
            return iconFormat.getNumericValue();
        }
        return -1;
    }

    /**
     * Copies into a new list, so later changes to the caller's list do not change the rows.
     */
    void setItems(List<SearchFilterValue> items) {
        this.items = new ArrayList<>();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setQuery(String query) {
        this.query = query;
        notifyDataSetChanged();
    }

    @Override
    public SearchResultsFacetsItemViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view;
        if (suggestMode) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_facets_item_layout_suggest, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_facets_item_layout, parent, false);
        }
        return new SearchResultsFacetsItemViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(final SearchResultsFacetsItemViewHolder viewHolder, int position) {
        // With query "abc" and two items, the count is 3. Position 0 is the query chip, and
        // positions 1 and 2 map to items 0 and 1.
        if (query.isEmpty() || position != 0) {
            SearchFilterValue item = items.get(!query.isEmpty() ? position - 1 : position);
            viewHolder.bind(item.getName(), item.isSelected());
            // Icon 0 is passed for values that are not selected.
            viewHolder.setIcon(item.isSelected() ? parseNumericValue(item) : 0);
            viewHolder.showRemove();
        } else {
            viewHolder.bind(query, false);
            viewHolder.clearFacet();
        }
    }

    @Override
    public int getItemCount() {
        return query.isEmpty() ? items.size() : items.size() + 1;
    }
}
