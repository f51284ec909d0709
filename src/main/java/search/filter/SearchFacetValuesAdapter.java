/*
 * Lists the values of one search facet in a RecyclerView, and sets each row's checkbox by whether
 * its name appears in the shared selected list. Without a text filter it shows a window of the
 * facet's values: four at first, up to twenty after showMore, and all after showAll. filterValues
 * swaps in a substring-matched copy of the values, which is shown in full. The row layout depends
 * on whether the facet key matches facetKey. A click forwards the bound value to
 * facetClickListener. collapse and showMore post focus requests to the attached RecyclerView, so
 * they need the adapter to be attached first.
 */
package search.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.search2.SearchFilter;
import app.search2.SearchFilterValue;
import app.util2.AppPreferences;
import util.AppUtils;

import es.velvitro.cra.R;

import format.IconFormat;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.search.presenter.adapter.model.SearchResultsFilterFormatsItemViewHolder;
import velvitro.reader.search.presenter.adapter.model.SearchResultsFilterItemViewHolder;

public class SearchFacetValuesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SearchFilterValue> filteredValues = null;
    /**
     * Starts at four, the same cap that collapse applies.
     */
    private int visibleCount = 4;
    /**
     * Set only by showAll. While true, binding hides the checkboxes but still sets their checked
     * state.
     */
    private boolean expanded;
    /**
     * When true, getItemCount returns every value and binding hides all checkboxes.
     */
    private boolean readOnly = false;
    private SearchFilter facet;
    /**
     * Supplied by the caller and only read here; entries match values by name, not by identity.
     */
    private final List<SearchFilterValue> selectedValues;
    public final SearchFilterCallbacks.FacetClickListener facetClickListener;
    /**
     * Set in onAttachedToRecyclerView and null before that; collapse and showMore post to it.
     */
    private RecyclerView recyclerView;
    private FilterChangeListener listener;
    /**
     * Facet key whose rows use the format layout (view type 0).
     */
    private String facetKey = "format_facet_ss";
    private final int defaultIndex = -1;

    public SearchFacetValuesAdapter(SearchFilter facet, List<SearchFilterValue> selectedValues, SearchFilterCallbacks.FacetClickListener facetClickListener) {
        this.facet = facet;
        this.selectedValues = selectedValues;
        this.facetClickListener = facetClickListener;
    }

    /**
     * Replaces facet with the entry in AppPreferences' current filters that has the same key. If
     * none matches, the current facet is kept.
     */
    private void refreshFacet() {
        for (SearchFilter sf : AppPreferences.getInstance().getCurrentFilters()) {
            if (facet.getKey().equals(sf.getKey())) {
                facet = sf;
                break;
            }
        }
    }

    /**
     * Linear scan by name, so a value copied by filterValues still shows as selected.
     */
    private boolean isSelected(SearchFilterValue value) {
        for (SearchFilterValue filterValue : selectedValues) {
            if (filterValue.getName().equals(value.getName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Type 0 comes from getItemViewType when the facet key equals facetKey.
        if (type == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_results_filter_format_list_item_layout, parent, false);
            return new SearchResultsFilterFormatsItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_results_filter_list_item_layout, parent, false);
            return new SearchResultsFilterItemViewHolder(view);
        }
    }

    public void clearFilter() {
        filteredValues = null;
        notifyDataSetChanged();
    }

    /**
     * Matches case-insensitively on substrings of the names and keeps copies of name, count and
     * tags. For example, the query "PD" keeps "pdf". An empty query drops the filter instead.
     */
    public void filterValues(String query) {
        if (query.isEmpty()) {
            clearFilter();
        } else {
            filteredValues = new ArrayList<>();
            for (int i = 0; i < facet.getValueCount(); i++) {
                if (facet.getValueAt(i).toLowerCase().contains(query.toLowerCase())) {
                    filteredValues.add(new SearchFilterValue(facet.getValueAt(i), facet.getCountAt(i), facet.getValues().get(i).getTags()));
                }
            }
            notifyDataSetChanged();
        }
    }

    public void showAll() {
        expanded = true;
        // Refreshes the facet first, so visibleCount takes the value count from the latest filters
        // in preferences.
        refreshFacet();
        visibleCount = facet.getValueCount();
        notifyDataSetChanged();
    }

    public void collapse() {
        expanded = false;
        // For example, ten values give a window of four, and three values give three.
        visibleCount = Math.min(facet.getValueCount(), 4);
        notifyDataSetChanged();
        // Posted so the focus request runs after the relayout; before that,
        // findViewHolderForAdapterPosition may return null and nothing would get focus.
        recyclerView.post(this::focusFirstItem);
    }

    public void showMore() {
        expanded = false;
        // For example, thirty values give twenty rows, and twelve values give twelve.
        visibleCount = Math.min(facet.getValueCount(), 20);
        notifyDataSetChanged();
        // Adapter position 4 is the first row past the four-row collapsed window.
        recyclerView.post(this::focusFifthItem);
    }

    @Override
    public int getItemCount() {
        if (filteredValues == null) {
            // With thirty values and visibleCount 4 this returns 4; with three values it returns
            // 3. After showAll, visibleCount equals the value count, so every row is shown.
            if (readOnly || (facet != null && facet.getValueCount() < visibleCount)) {
                return facet.getValueCount();
            } else {
                return visibleCount;
            }
        } else {
            return filteredValues.size();
        }
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // Unfiltered positions index the facet's full value list directly, since getItemCount
        // never goes past its size.
        final SearchFilterValue value = filteredValues == null ? facet.getValues().get(position) : filteredValues.get(position);
        // The click handler reads this tag, so it always gets the value bound to the row now
        // rather than one captured earlier.
        viewHolder.itemView.setTag(value);
        viewHolder.itemView.setOnClickListener(e -> onValueClicked(viewHolder, e));
        if (selectedValues != null) {
            selectedValues.toString();
        }
        if (viewHolder.getItemViewType() == 0) {
            SearchResultsFilterFormatsItemViewHolder formatsItemViewHolder = ((SearchResultsFilterFormatsItemViewHolder) (viewHolder));
            // The icon key is the name alone when the code is empty, otherwise "code#name".
            formatsItemViewHolder.bindFormat(new IconFormat(value.getCode().isEmpty() ? value.getName() : value.getCode().concat("#" + value.getName())));
            formatsItemViewHolder.setLabel(value.getName());
            formatsItemViewHolder.setValue(value.getCount());
            if (!readOnly) {
                if (expanded) {
                    formatsItemViewHolder.hideCheckBox();
                }
                formatsItemViewHolder.setChecked(isSelected(value));
            } else {
                formatsItemViewHolder.hideCheckBox();
            }
            value.setSelected(true);
            formatsItemViewHolder.updateAccessibility();
        } else {
            SearchResultsFilterItemViewHolder itemViewHolder = ((SearchResultsFilterItemViewHolder) (viewHolder));
            // Both language facets show a language name from AppUtils in place of the raw value.
            if (facet != null && (facet.getKey().equals("idioma_facet_ss") || facet.getKey().equals("idioma_original_facet_ss"))) {
                itemViewHolder.setLabel(AppUtils.getLanguageName(value.getName()));
            } else {
                if (facet != null && facet.getKey().equals("thema_facet_ss")) {
                    // The mapped text is computed once and stored as the display name; later binds
                    // and facet-level filtering reuse it.
                    if (value.getDisplayName().isEmpty()) {
                        String transform = AppUtils.getMappedText(value.getName());
                        itemViewHolder.setLabel(transform);
                        value.setDisplayName(transform);
                    } else {
                        itemViewHolder.setLabel(value.getDisplayName());
                    }
                } else {
                    itemViewHolder.setLabel(value.getName());
                }
            }
            itemViewHolder.setValue(value.getCount());

            if (!readOnly) {
                if (expanded) {
                    itemViewHolder.hideCheckBox();
                }
                itemViewHolder.setChecked(isSelected(value));
            } else {
                itemViewHolder.hideCheckBox();
            }
        }
    }

    private String getFacetKey() {
        return facetKey;
    }

    private void focusFirstItem() {
        RecyclerView.ViewHolder itemViewHolder = recyclerView.findViewHolderForAdapterPosition(0);
        if (itemViewHolder != null) {
            itemViewHolder.itemView.requestFocus();
        }
    }

    private void focusFifthItem() {
        RecyclerView.ViewHolder itemViewHolder = recyclerView.findViewHolderForAdapterPosition(4);
        if (itemViewHolder != null) {
            itemViewHolder.itemView.requestFocus();
        }
    }

    /**
     * Forwards the value stored in the row's tag by binding.
     */
    private void onValueClicked(RecyclerView.ViewHolder viewHolder, View view) {
        facetClickListener.onFacetClicked((SearchFilterValue) viewHolder.itemView.getTag());
    }

    public void setListener(FilterChangeListener listener) {
        this.listener = listener;
    }

    public int getTotalCount() {
        return facet.getValueCount();
    }

    /**
     * Returns the filtered list when a filter is active, otherwise the facet's full list, not cut
     * down to visibleCount.
     */
    public List<SearchFilterValue> getVisibleValues() {
        return filteredValues == null ? facet.getValues() : filteredValues;
    }

    public void setFacetKey(String facetKey) {
        this.facetKey = facetKey;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 only when the facet key equals facetKey, ignoring case; all other facets get
        // 1.
        return !facet.getKey().equalsIgnoreCase(getFacetKey()) ? 1 : 0;
    }

    public interface FilterChangeListener {
    }
}
