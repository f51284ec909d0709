/*
 * Turns the home filter from the stored app configuration into SearchFilter objects, and checks
 * whether the user's centre matches the tutors configuration. The configuration is read once, at
 * construction, so this instance does not see later changes. Each first-level filter becomes one
 * SearchFilter. Its values are either the filter alone or the filter followed by each of its next
 * levels.
 */
package app.search.facets;

import app.search2.SearchFilter;
import app.search2.SearchFilterValue;
import app.util2.AppPreferences;
import velvitro.reader.main.model.network.response.AppConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchFacets {

    private final AppConfig response;

    public SearchFacets() {
        this.response = AppPreferences.getInstance().getConfigurationResponse();
    }

    public List<SearchFilter> getFacets() {
        List<SearchFilter> searchFilters = new ArrayList<>();
        // Returns an empty list when there is no home filter or it has no facet type.
        if (response.getHomeFilter() != null && response.getHomeFilter().getFacetType() != null) {

            for (AppConfig.FilterFirstLevel filter : response.getHomeFilter().getFirstLevel()) {
                int numberOfFilters = 0;
                SearchFilterValue[] filterValues;
                List<AppConfig.FilterLevel> nextLevlist = filter.getNextLevel();

                // Without next levels, the result is one value with 0 when criteria exist, and an
                // empty array otherwise.
                if (nextLevlist == null) {
                    if (filter.getCriteria().size() > 0) {
                        numberOfFilters = 1;
                        filterValues = new SearchFilterValue[numberOfFilters];
                        filterValues[0] = new SearchFilterValue(filter.getLabel(), 0, filter.getCriteria());
                    } else {
                        filterValues = new SearchFilterValue[numberOfFilters];
                    }
                } else {

                    // With next levels, index 0 holds the whole facet and indexes from 1 map to
                    // next level i - 1.
                    numberOfFilters = nextLevlist.size() + 1;

                    filterValues = new SearchFilterValue[numberOfFilters];


                    // For this facet type the first value is labelled with its first criterion, if
                    // it has one, instead of the facet label.
                    if (response.getHomeFilter().getFacetType().equals("thema_facet_ss") && !filter.getCriteria().isEmpty()) {
                        filterValues[0] = new SearchFilterValue(filter.getCriteria().get(0), -1, filter.getCriteria());
                    } else {
                        filterValues[0] = new SearchFilterValue(filter.getLabel(), -1, filter.getCriteria());
                    }

                    // An empty next-level list leaves only the whole-facet value. Example: next
                    // levels A and B give three values: the whole facet with -1, then A and B,
                    // each with 0.
                    if (numberOfFilters > 1) {

                        for (int i = 1; i < numberOfFilters; i++) {
                            filterValues[i] = new SearchFilterValue(filter.getNextLevel().get(i - 1).getLabel(), 0 , filter.getNextLevel().get(i - 1).getCriteria());
                        }
                    }
                }

                // Every facet carries the home filter's single facet type.
                searchFilters.add(new SearchFilter(filter.getLabel(), response.getHomeFilter().getFacetType(), filterValues));
            }
        }

        return searchFilters;
    }

    public String getTitle() {
        // Falls back to an empty string when the label is missing.
        if (response.getHomeFilter() != null && response.getHomeFilter().getLabel() != null) {
            return response.getHomeFilter().getLabel();
        } else {
            return "";
        }
    }

    public String getFacetType() {
        if (response.getHomeFilter() != null && response.getHomeFilter().getFacetType() != null) {
            return response.getHomeFilter().getFacetType();
        } else {
            return "";
        }
    }

    /**
     * A configuration without tutors never matches. A tutors configuration with no centre list
     * matches every user. Otherwise the user's centre must equal a listed one, ignoring case, so
     * 'north' matches 'NORTH'.
     */
    public boolean isFilterMatched() {
        if (response.isTutors()) {
            if (response.getTutorsCentres() != null && !response.getTutorsCentres().isEmpty()) {
                // A null centre matches nothing, since equalsIgnoreCase returns false for null.
                String userCentre = AppPreferences.getInstance().getPatronsResponse().getCentre();
                Iterator<String> iterator = response.getTutorsCentres().iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().equalsIgnoreCase(userCentre)) return true;
                }
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }
}
