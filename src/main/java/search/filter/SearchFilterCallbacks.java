/*
 * Groups the listener interfaces that connect the filter adapters. Value rows report clicks, facet
 * rows report selection and checks to the list adapter, and chips report removal. The list adapter
 * reports result-count changes and facet openings up to its host. The outer methods receive
 * facet-position clicks and selection changes.
 */
package search.filter;

import app.model2.Product;
import app.search2.SearchFilter;
import app.search2.SearchFilterValue;

public interface SearchFilterCallbacks {

    interface FacetAdapterListener {
        void onFilterSelected(SearchFilter filter, int selectedFilterPosition);

        void deselectOthers(int selectedFilterPosition);
    }

    interface FilterEventListener {

        void onFacetSelected(SearchFilter filter, SearchFacetValuesAdapter adapter, int selectedFilterPosition);

        boolean onValueChecked(SearchFilter filter, SearchFilterValue value, int valuePosition);
    }

    interface FilterRemovalListener {

        void removeFilterValue(String filterValue);
    }

    interface FacetsEventListener {
        /**
         * The list adapter passes the checked value's position, or 0 after any removal.
         */
        void onResultsCountChanged(int offset);

        void onOtherFacetSelected(String title, SearchFacetValuesAdapter adapter, int position);

        void onThemeFacetSelected(String title, SearchFacetValuesAdapter adapter, int position);
    }

    interface FacetClickListener {
        void onFacetClicked(SearchFilterValue value);
    }

    interface ResultsEventListener {
        void onResultClicked(Product product);

        void onAddSuggestClicked();
    }

    /**
     * SelectedFiltersAdapter forwards its rows' filter selections here.
     */
    void onFacetPositionClicked(SearchFilter facetClicked, int updateFacetPosition);

    void onFilterSelectionChanged(SearchFilter searchFilter, SearchFilterValue searchFilterValue);
}
