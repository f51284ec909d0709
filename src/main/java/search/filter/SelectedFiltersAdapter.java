/*
 * Lists facets as rows that can expand, and forwards a row's filter selection to the
 * SearchFilterCallbacks listener. deselectOthers collapses every visible row except the given one;
 * clearSelection uses it to collapse them all.
 */
package search.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.search2.SearchFilter;

import es.velvitro.cra.R;

import java.util.List;

import velvitro.reader.search.presenter.adapter.model.SearchFilterItemViewHolder;

public class SelectedFiltersAdapter extends RecyclerView.Adapter<SearchFilterItemViewHolder> implements SearchFilterCallbacks.FacetAdapterListener {
    private final List<SearchFilter> facets;
    private RecyclerView recyclerView;
    private final SearchFilterCallbacks listener;

    public SelectedFiltersAdapter(List<SearchFilter> facets, SearchFilterCallbacks listener) {
        this.facets = facets;
        this.listener = listener;
    }

    @Override
    public SearchFilterItemViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_filter_list_item_layout, parent, false);
        return new SearchFilterItemViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(final SearchFilterItemViewHolder viewHolder, int position) {
        viewHolder.bind(facets.get(position));
        // Collapsing on bind stops a recycled holder from keeping an expanded state from an
        // earlier facet.
        viewHolder.collapseIfExpanded();
    }

    @Override
    public void deselectOthers(int selectedFilterPosition) {
        if (recyclerView != null)
            for (int i = 0; i < getItemCount(); i++) {
                if (i != selectedFilterPosition) {
                    if (recyclerView.findViewHolderForAdapterPosition(i) != null) {
                        ((SearchFilterItemViewHolder)recyclerView.findViewHolderForAdapterPosition(i)).collapseIfExpanded();
                    }
                }
            }

    }

    @Override
    public int getItemCount() {
        return facets.size();
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public void clearSelection() {
        // Position -1 matches no row, so every visible row collapses.
        deselectOthers(-1);
    }

    @Override
    public void onFilterSelected(SearchFilter filter, int selectedFilterPosition) {
        listener.onFacetPositionClicked(filter, selectedFilterPosition);
    }
}
