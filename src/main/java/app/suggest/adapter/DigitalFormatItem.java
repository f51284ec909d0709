package app.suggest.adapter;

import search.filter.SearchFacetsListAdapter;
import search.filter.SearchFilterCallbacks;

import java.util.ArrayList;

public class DigitalFormatItem extends SearchFacetsListAdapter {

    public DigitalFormatItem(SearchFilterCallbacks.FacetsEventListener listener) {
        // Facet list limited to the "formatoDigital_ss" field, with no title and no hidden facets.
        super("", listener, true, false);
        hiddenFacets = new ArrayList<>();
        format = "formatoDigital_ss";
    }
}
