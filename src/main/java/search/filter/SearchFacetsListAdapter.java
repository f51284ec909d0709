/*
 * Lists the search facets, one SearchResultsFilterViewHolder per facet, and keeps the selected
 * values in a map keyed by facet. setFacets builds allFacets by skipping hidden keys and folding
 * the lists facet into the format facet as a single LISTAS value. filterFacets builds facets, a
 * query-filtered view shown instead of allFacets. Selection changes go through onValueChecked and
 * removeFilterValue, which update the map, refresh the chip adapter and report to
 * facetClickListener. Picking LISTAS opens a floating lists dialog instead of selecting.
 */
package search.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.search2.SearchFilter;
import app.search2.SearchFilterValue;

import es.velvitro.cra.R;

import app.analytics2.AnalyticsTracker;

import dorrotro.FloatingListsFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import velvitro.reader.base.view.App;
import velvitro.reader.search.presenter.adapter.model.SearchResultsFilterViewHolder;

import app.di.ServiceLocator;

public class SearchFacetsListAdapter extends RecyclerView.Adapter<SearchResultsFilterViewHolder> implements SearchFilterCallbacks.FilterEventListener, SearchFilterCallbacks.FilterRemovalListener {
    /**
     * Format key passed to every row when it binds.
     */
    protected String format = "format_facet_ss";
    private AnalyticsTracker analytics;
    /**
     * Keys that setFacets skips. The availability key is always hidden; the simultaneous-use key
     * is hidden only when the resource flag is set.
     */
    protected List<String> hiddenFacets = new LinkedList<>();
    /**
     * Null means rows come from allFacets; otherwise this filtered list is shown.
     */
    private List<SearchFilter> facets;
    private List<SearchFilter> allFacets;
    private SearchFacetValuesAdapter valuesAdapter;
    private SearchFacetsAdapter facetsSearchAdapter;
    /**
     * Holds one value per facet key, so putting a second value under the same key replaces the
     * first.
     */
    private final HashMap<SearchFilter, SearchFilterValue> selectedFilters = new HashMap<>();
    private final SearchFilterCallbacks.FacetsEventListener facetClickListener;
    private final boolean suggestMode;
    /**
     * When true, onValueChecked only forwards the value to the values adapter's click listener and
     * returns false.
     */
    private final boolean selectionLocked;

    public SearchFacetsListAdapter(String query, SearchFilterCallbacks.FacetsEventListener facetClickListener, boolean suggestMode, boolean selectionLocked) {
        this.analytics = ServiceLocator.get(AnalyticsTracker.class);
        this.selectionLocked = selectionLocked;
        this.facetClickListener = facetClickListener;
        this.suggestMode = suggestMode;
        hiddenFacets.add("availability_facet_ss");

        if (App.getBooleanResource(R.bool.hiddenSimultaneousUse)) {
            hiddenFacets.add("ppu_facet_ss");
        }
        // Creates the chip adapter here, so getFacetsSearchAdapter normally returns this instance.
        initQuery(query);
    }

    private List<String> getFacetValueNames(SearchFilter facet) {
        List<String> valueNames = new ArrayList<>();
        for (SearchFilterValue value: facet.getValues()) {
            valueNames.add(value.getName());
        }
        return valueNames;
    }

    /**
     * Order follows the HashMap's iteration, not the order of selection.
     */
    private List<SearchFilterValue> getSelectedFilters() {
        List<SearchFilterValue> filters = new ArrayList<>();
        for (Map.Entry entry : selectedFilters.entrySet()) {
            filters.add((SearchFilterValue) entry.getValue());
        }
        return filters;
    }

    /**
     * Refreshes the chips first, then this list.
     */
    private void notifyFilterChanged() {
        facetsSearchAdapter.setItems(getSelectedFilters());
        notifyDataSetChanged();
    }

    private boolean isAlreadySelected(SearchFilterValue value) {
        for (Map.Entry entry : selectedFilters.entrySet()) {
            if (((SearchFilterValue) entry.getValue()).getName().equals(value.getName())) {
                return true;
            }
        }
        return false;
    }

    public void clearFacets() {
        facets = null;
        notifyDataSetChanged();
    }

    public List<SearchFilter> getSelectedFacets() {
        List<SearchFilter> selected = new ArrayList<>();
        for (Map.Entry entry : selectedFilters.entrySet()) {
            // Builds a new single-value SearchFilter for each selected entry, copying the name and
            // key of the map's facet.
            selected.add(new SearchFilter(((SearchFilter) entry.getKey()).getName(), ((SearchFilter) entry.getKey()).getKey(), new SearchFilterValue[]{(SearchFilterValue) entry.getValue()}));
        }
        return selected;
    }

    /**
     * For example, input [format, lists, language] gives allFacets [format (plus a LISTAS value),
     * language]. The LISTAS value takes the lists facet's value count and carries its value names
     * as tags. addValue changes the caller's format facet object in place.
     */
    public void setFacets(List<SearchFilter> facets) {
        this.allFacets = new ArrayList<>();
        int formatIndex = 0;
        int index = 0;
        for (SearchFilter sf: facets) {
            if (!hiddenFacets.contains(sf.getKey())) {
                if (sf.getKey().equals("format_facet_ss")) {
                    allFacets.add(sf);
                    formatIndex = index;
                } else if (sf.getKey().equals("listas_ls")) {
                    List<String> valueNames = getFacetValueNames(sf);
                    // The size check skips the merge when no facet exists yet at formatIndex, such
                    // as when the lists facet comes first.
                    if (valueNames.size() > 0 && formatIndex < allFacets.size()) {
                        SearchFilter merged = allFacets.get(formatIndex);
                        merged.addValue(new SearchFilterValue("LISTAS", sf.getValueCount(), valueNames));
                        allFacets.set(formatIndex, merged);
                    }
                } else {
                    allFacets.add(sf);
                }
                index++;
            }
        }
        notifyFilterChanged();
    }

    /**
     * Empties the selection and reports offset 0 to the listener.
     */
    public void removeAllFilters() {
        analytics.trackEvent("EVENT_REMOVE_ALL_FILTERS");
        selectedFilters.clear();
        facetClickListener.onResultsCountChanged(0);
    }

    /**
     * Replaces the chip adapter; a non-empty query adds a leading query chip.
     */
    public void initQuery(String query) {
        facetsSearchAdapter = new SearchFacetsAdapter(query, this, suggestMode);
        facetsSearchAdapter.setQuery(query);
    }

    public void filterFacets(String query) {
        // An empty query restores facets from allFacets only when a filtered list already exists;
        // when it is null, rows already read allFacets.
        if (query.isEmpty()) {
            if (facets != null) {
                facets.clear();
                facets.addAll(allFacets);
            }
        } else {
            facets = new ArrayList<>();
            for (SearchFilter f: allFacets) {
                ArrayList<SearchFilterValue> values = new ArrayList<>();
                for (SearchFilterValue v: f.getValues()) {
                    // Matching is case-insensitive under Locale.ROOT. Theme values match on
                    // display name, which the values adapter fills in as it binds; all other
                    // values match on name. For example, "nov" keeps a value named "Novela".
                    if (f.getKey().equals("thema_facet_ss") ? v.getDisplayName().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT)) : v.getName().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                        values.add(new SearchFilterValue(v.getName(), v.getDisplayName(), v.getCode(), v.getCount(), v.getTags()));
                    }
                }
                // Facets with no matching values are dropped from the filtered list.
                if (!values.isEmpty()) {
                    SearchFilter filter = new SearchFilter();
                    filter.setKey(f.getKey());
                    filter.setName(f.getName());
                    filter.setValues(values);
                    facets.add(filter);
                }
            }
        }
        notifyFilterChanged();
    }

    @Override
    public SearchResultsFilterViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_results_filter_list_layout, parent, false);
        return new SearchResultsFilterViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(final SearchResultsFilterViewHolder viewHolder, int position) {
        if (facets != null) {
            viewHolder.bindFilter(facets.get(position), getSelectedFilters(), format, selectionLocked);
        } else {
            viewHolder.bindFilter(allFacets.get(position), getSelectedFilters(), format, selectionLocked);
        }
    }

    @Override
    public int getItemCount() {
        return facets != null ? facets.size() : allFacets.size();
    }

    public SearchFacetsAdapter getFacetsSearchAdapter(boolean suggestMode) {
        // The argument is used only when no chip adapter exists yet.
        if (facetsSearchAdapter == null) facetsSearchAdapter = new SearchFacetsAdapter("", this, suggestMode);
        return facetsSearchAdapter;
    }

    public void setFilterListener(FilterListener listener) {
    }

    @Override
    public void onFacetSelected(SearchFilter filter, SearchFacetValuesAdapter adapter, int selectedFilterPosition) {
        // The theme facet is routed to its own callback; every other facet goes to the general
        // one.
        if (filter.getKey().equals("thema_facet_ss")) {
            facetClickListener.onThemeFacetSelected(filter.getName(), adapter, selectedFilterPosition);
        } else {
            facetClickListener.onOtherFacetSelected(filter.getName(), adapter, selectedFilterPosition);
        }
    }

    @Override
    public boolean onValueChecked(SearchFilter filter, SearchFilterValue value, int valuePosition) {
        if (selectionLocked) {
            if (valuesAdapter != null)
                valuesAdapter.facetClickListener.onFacetClicked(value);
            return false;
        }
        if (value != null) {
            // LISTAS opens the floating lists dialog with the value's tags and returns true
            // without changing the selection.
            if (value.getName().equals("LISTAS")) {
                FloatingListsFragment floatingListsFragment = FloatingListsFragment.newInstance();
                floatingListsFragment.loadDataFromList(value.getTags());
                floatingListsFragment.show(App.getCurrentActivity().getSupportFragmentManager(), App.getCurrentActivity().getLocalClassName());
                return true;
            }
        }
        // Toggles by name. Removing also reports offset 0, then valuePosition is reported after
        // the chips refresh. The result is true after an add and false after a removal.
        if (isAlreadySelected(value)) {
            removeFilterValue(value.getName());
        } else {
            selectedFilters.put(filter, value);
        }
        facetsSearchAdapter.setItems(getSelectedFilters());
        facetClickListener.onResultsCountChanged(valuePosition);
        return isAlreadySelected(value);
    }

    @Override
    public void removeFilterValue(String filterValue) {
        SearchFilter toRemove = null;
        for (Map.Entry entry : selectedFilters.entrySet()) {
            if (((SearchFilterValue) entry.getValue()).getName().equalsIgnoreCase(filterValue)) {
                toRemove = (SearchFilter) entry.getKey();
            }
        }
        selectedFilters.remove(toRemove);
        analytics.trackEvent("EVENT_REMOVE_FILTER_RESULTS");
        facetClickListener.onResultsCountChanged(0);
    }

    public SearchFacetValuesAdapter getValuesAdapter() {
        return valuesAdapter;
    }

    public boolean hasSelectedFilters() {
        return selectedFilters.size() > 0;
    }

    public void setValuesAdapter(SearchFacetValuesAdapter valuesAdapter) {
        this.valuesAdapter = valuesAdapter;
    }

    public void addSelectedFilter(SearchFilter filter, SearchFilterValue value) {
        // Adds to the map only, without refreshing the chips or notifying the listener.
        selectedFilters.put(filter, value);
    }

    public interface FilterListener {

    }
}
