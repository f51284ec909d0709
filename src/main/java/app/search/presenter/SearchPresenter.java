/*
 * Drives the search screen. Each entry method resets the query fields, refreshes the view and
 * starts one repository call with this presenter as the callback. The callbacks feed results into
 * showResults, which records a SearchRequest and then either opens the record view or switches
 * compact mode. Facet data arrives through onFacets, is filtered and merged into visibleFacets,
 * and reaches the results pager, which holds that same list. Suggestions, saved facet groups and a
 * one-second debounced lookup share state through fields, so the query fields reflect the last
 * entry method called.
 */
package app.search.presenter;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import search.filter.SearchPagerAdapter;
import search.filter.SearchFilterCallbacks;
import search.filter.SelectedFiltersAdapter;
import search.filter.TextDropAdapter;

import es.velvitro.cra.R;

import request.SearchRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.core.http.CookieHelper;
import app.reader.view.ReaderView;
import app.search.FacetsResultListener;
import app.search.ItemListener;
import app.search.ListListener;
import app.search.ListsResultListener;
import app.search.RecordListener;
import app.search.SearchListener;
import app.search.SearchRepository;
import app.search.facets.SearchFacets;
import app.search2.SearchFacetInfo;
import app.search2.SearchFilter;
import app.search2.SearchFilterValue;
import app.search2.SearchResults;
import app.util2.AppPreferences;

import velvitro.reader.base.view.App;
import velvitro.reader.main.model.network.response.AppConfig;

public class SearchPresenter implements SearchFilterCallbacks, ItemListener, FacetsResultListener, ListsResultListener, RecordListener, SearchListener, ListListener {
    /**
     * Read from the configuration's isShowMelleRix flag; showResults uses it as the compact mode
     * for empty, non-enhanced results.
     */
    private final boolean defaultToAll;
    private final SearchRepository searchService;
    private final ReaderView view;
    private String baseQuery;
    private boolean exactMatch;
    /**
     * Facet key left out of visibleFacets; it is set from the saved facet group in
     * loadSavedFilters.
     */
    private String excludedFacetKey;
    private String facetName;
    private List<SearchFilter> facets;
    private String filterValue;
    private final List<SearchFacetInfo> suggestions;
    /**
     * Facets never shown as their own tab. The lists facet among them is instead merged into the
     * format facet by buildFacetList.
     */
    protected final List<String> hiddenFacetKeys;
    private String searchQuery;
    private SearchRequest searchRequest;
    private String selectedTag;
    private SearchFilterValue selectedValue;
    private SearchFilter selectedFacet;
    private SelectedFiltersAdapter pagesAdapter;
    private SearchPagerAdapter resultsPager;
    private List<SearchFilter> savedFacets;
    private String sortOrder;
    private String textQuery;
    private Timer debounceTimer;
    /**
     * Final so that the results pager, which receives this list, sees each in-place rebuild done
     * in onFacets.
     */
    private final List<SearchFilter> visibleFacets;

    {
        searchQuery = "";
        facetName = "";
        filterValue = "";
        textQuery = "";
        selectedFacet = null;
        facets = new ArrayList<>();
        hiddenFacetKeys = Arrays.asList("availability_facet_ss", "ppu_facet_ss", "listas_ls");
        visibleFacets = new ArrayList<>();
        savedFacets = new ArrayList<>();
        suggestions = new ArrayList<>();
        baseQuery = "";
        sortOrder = "";
        selectedTag = "";
        excludedFacetKey = "";
        exactMatch = false;
    }

    public SearchPresenter(ReaderView view) {
        this.view = view;
        debounceTimer = new Timer();
        searchService = new SearchRepository();
        AppConfig config = AppPreferences.getInstance().getConfigurationResponse();
        defaultToAll = config.isShowMelleRix();
        // loadLastSearch shows the configured experiences label through showWarning when that
        // feature is enabled; it starts no search.
        loadLastSearch();
    }

    private void applySuggestion(SearchFacetInfo item) {
        // Wraps the label in double quotes for a phrase search. Author and subject keys choose a
        // field prefix; any other key gives "", which searchFor turns into "allfields_txt:". For
        // example, label Ana with key fndPartAuthor_ss leads to fetchList of author:"Ana".
        searchQuery = "\"".concat(item.getLabel()).concat("\"");
        facetName = "";
        filterValue = "";
        selectedValue = null;
        view.refresh();
        String k = item.getKey();
        String s = k.equalsIgnoreCase("fndPartAuthor_ss") ? "author:" : k.equalsIgnoreCase("fndPartSubject_ss") ? "subject:"
                : "";
        searchFor(searchQuery, s);
    }

    // Lists facets are merged into the format facet as a "LISTAS" value
    private void buildFacetList() {
        // Index of the format facet within visibleFacets, or -1 until that facet has been added.
        // The lists facet is merged only if it comes after the format facet in facets; otherwise
        // it is dropped.
        int indexOffset = -1;
        for (SearchFilter filter : facets) {
            // Callers must clear visibleFacets first, because this method only appends.
            if (!hiddenFacetKeys.contains(filter.getKey()) && !excludedFacetKey.equals(filter.getKey())) {
                visibleFacets.add(filter);
                if (filter.getKey().equals("format_facet_ss")) indexOffset = visibleFacets.indexOf(filter);
                continue;
            }
            if (filter.getKey().equals("listas_ls") && indexOffset >= 0) {
                List<String> labels = new ArrayList<>();
                for (SearchFilterValue value : filter.getValues()) labels.add(value.getName());
                // An empty lists facet adds nothing. Otherwise a single LISTAS value, carrying all
                // list names and the lists facet's value count, is appended to the format facet.
                if (labels.size() > 0) {
                    visibleFacets.get(indexOffset)
                            .addValue(new SearchFilterValue("LISTAS", filter.getValueCount(), labels));
                }
            }
        }
    }

    private void handleSuggestion(SearchFacetInfo item) {
        // Suggestions without a value start a search; suggestions with a value only show that
        // value as the title.
        if (item.getValue() == null || item.getValue().isEmpty()) {
            applySuggestion(item);
            return;
        }
        view.showTitle(item.getValue());
    }

    private void loadLastSearch() {
        AppConfig config = AppPreferences.getInstance().getConfigurationResponse();
        if (config.isShowExperiencesFeatures()) {
            String text = config.getExploreExperiencesButtonLabel();
            if (text == null) {
                text = "";
            }
            view.showWarning(text);
        }
    }

    private void resetView() {
        view.hideKeyboard();
        view.showProgress();
    }

    public void applyFacetFilter(String text, String type) {
        String query;
        String facetKey;
        // An existing query is kept; text becomes the query only when none is set.
        if (searchQuery.isEmpty()) {
            searchQuery = text;
        }

        // For the collection type only the collection facet is searched; for any other type every
        // facet is. The first value whose name matches text case-insensitively is applied through
        // onFacetPositionClicked, which ends the method.
        if (type.equals(App.getStringResource(R.string.REUSABLE_KEY_COLLECTION))) {
            facetKey = "coleccion_facet_ss";
            for (SearchFilter filter : facets) {
                if (filter.getKey().equals(facetKey)) {
                    for (SearchFilterValue value : filter.getValues()) {
                        if (value.getName().equalsIgnoreCase(text)) {
                            onFacetPositionClicked(filter, filter.getValues().indexOf(value));
                            return;
                        }
                    }
                }
            }
            query = text;
        } else {
            for (SearchFilter filter : facets) {

                for (SearchFilterValue value : filter.getValues()) {

                    if (value.getName()
                            .equalsIgnoreCase(text)) {

                        onFacetPositionClicked(filter,
                                filter.getValues()
                                        .indexOf(value));
                        return;
                    }
                }
            }
            query = text;
        }
        // With no matching facet value, the subject type fetches a record by its prefixed query,
        // and any other type runs a plain search with type as the prefix.
        if (type.equals("materia_facet_ss:")) {
            searchService.fetchRecord(type.concat(query), this);
        } else {
            searchFor(query, type);
        }
    }

    public void searchFor(String text, String filterType) {
        // Newlines are stripped only from the stored display query; the request uses text as
        // given.
        searchQuery = text.replace("\n", "");
        facetName = "";
        filterValue = "";
        selectedValue = null;
        exactMatch = false;
        view.refresh();
        // An empty filter type searches all fields, so searchFor("dune", "") requests
        // allfields_txt:dune.
        String queryPrefix = filterType.equalsIgnoreCase("") ? "allfields_txt:" : filterType;
        searchService.fetchList(queryPrefix.concat(text), this);
    }

    public void searchByKeyword(String searchText, String displayText) {
        // displayText is what the screen shows; searchText is both sent and kept in textQuery.
        searchQuery = displayText;
        facetName = "";
        filterValue = "";
        selectedValue = null;
        exactMatch = false;
        view.refresh();
        textQuery = searchText;
        searchService.fetchRecordDetails(searchText, this);
    }

    public void resumeSearch(String displayText, String summaryText) {
        baseQuery = displayText;
        sortOrder = summaryText;
        // With no selected id nothing is fetched, and only the keyboard is hidden.
        if (view.getSelectedId().isEmpty()) {
            view.hideKeyboard();
        } else {
            searchService.fetchLists(view.getSelectedId(), sortOrder, this);
        }
    }

    public void loadSavedFilters() {
        SearchFacets searchFacets = new SearchFacets();
        // Leaves all state unchanged when the stored group has no title or no facets. Otherwise it
        // copies the group's facets into a new list and takes over its title and facet type.
        if (searchFacets.getTitle() == null
                || searchFacets.getTitle().isEmpty()
                || searchFacets.getFacets() == null) {
            return;
        }
        savedFacets = new ArrayList<>();
        savedFacets.addAll(searchFacets.getFacets());
        selectedTag = searchFacets.getTitle();
        excludedFacetKey = searchFacets.getFacetType();
    }

    @Override
    public void onError(String errorMessage) {
        // With no connection the content is shown again instead of an error message.
        if (!CookieHelper.hasInternet()) {
            view.showContent();
        } else {
            view.showError(errorMessage);
        }
    }

    @Override
    public void onFilterSelectionChanged(SearchFilter facet, SearchFilterValue filterValue) {
        // LISTAS is the pseudo-value built by buildFacetList; it opens the list details instead of
        // searching.
        if (filterValue.getName().equals("LISTAS")) {
            view.showDetails(filterValue);
        } else {
            view.refresh();
            searchQuery = "";
            facetName = "";
            // The parameter shadows the filterValue field, so the field keeps its previous value
            // while the value object is stored here.
            selectedValue = filterValue;
            selectedFacet = facet;
            searchService.searchByField(facet.getKey(), filterValue.getName(), this);
        }
    }

    @Override
    public void onFacets(List<SearchFilter> result) {
        this.facets = result;
        // Saved filters are loaded before the rebuild because they set excludedFacetKey, which
        // buildFacetList reads.
        if (savedFacets == null || savedFacets.size() == 0) {
            loadSavedFilters();
        }

        // Rebuilds the visible facets in place, so the pager keeps the same list.
        visibleFacets.clear();
        buildFacetList();
        view.onBackPressed();
    }

    @Override
    public void onFacetGroup(String name, List<SearchFilter> facets) {
        // Refilled in place rather than replaced, so an adapter built from this list by
        // getPagesAdapter keeps the same list object.
        savedFacets.clear();
        this.selectedTag = name;
        this.savedFacets.addAll(facets);
        resetView();
    }

    @Override
    public void onFacetPositionClicked(SearchFilter facet, int position) {
        selectedFacet = null;
        String selectedName;
        // A negative position selects the facet itself: position -1 on a facet named N gives query
        // N and a synthetic value N with count -1 and the single label N.
        searchQuery = selectedName = position < 0 ? facet.getName() : facet.getValueAt(position);
        facetName = facet.getKey();
        filterValue = "";
        selectedValue = position < 0 ? new SearchFilterValue(selectedName, -1, Collections.singletonList(selectedName)) : facet.getValues().get(position);
        view.refresh();
        // Author and collection facets run a prefixed text search instead. searchFor then clears
        // facetName and selectedValue again, so only the query text reaches the results.
        if (facet.getKey().contains("autor_facet")) {
            searchFor(selectedValue.getName(), "author:");
        } else if (facet.getKey().contains("coleccion_facet_ss")) {
            searchFor(selectedValue.getName(), "series2:");
        } else {
            searchService.searchWithQuery(facetName, selectedValue, this);
        }
    }

    @Override
    public void onLists(List<SearchFacetInfo> suggestions) {
        // Cleared and refilled rather than replaced, because createSuggestionsPager hands this
        // list object to its adapters.
        this.suggestions.clear();
        this.suggestions.addAll(suggestions);
        view.showEmptyState();
    }

    @Override
    public void onItem(SearchResults rawResults) {
        // The full filter list is stored in preferences before truncateFilters runs on the
        // results.
        AppPreferences.getInstance().setCurrentFilters(rawResults.getFilters());
        rawResults.truncateFilters();
        showResults(rawResults, false, false);
    }

    // Runs the search one second after the last call, cancelling any pending one
    private void scheduleSearch(String query) {
        // A cancelled Timer cannot schedule again, so a new one replaces it. The fetch runs on the
        // timer's thread and reads sortOrder at that moment.
        debounceTimer.cancel();
        debounceTimer = new Timer();
        debounceTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                searchService.fetchLists(query, sortOrder, SearchPresenter.this);
            }
        }, new Date(System.currentTimeMillis() + 1000));
    }

    private void showResults(SearchResults rawResults, boolean showPager, boolean enhanced) {
        // The request is recorded even for empty results, so getSearchRequest reflects the last
        // response.
        searchRequest = new SearchRequest(searchQuery, facetName, selectedValue, filterValue, rawResults, selectedFacet, baseQuery, showPager, enhanced, exactMatch);
        // Empty or missing results open nothing. Compact mode is turned off for enhanced results
        // and set to defaultToAll otherwise.
        if (rawResults == null || rawResults.getCounts().length == 0) {
            if (enhanced) {
                view.setCompactMode(false);
                return;
            } else {
                view.setCompactMode(defaultToAll);
                return;
            }
        }

        view.openRecord(searchQuery, facetName, selectedValue, filterValue, rawResults, selectedFacet, showPager, enhanced, exactMatch);
    }

    public void selectSuggestion(int position) {
        // position must index the current suggestions. The list is emptied afterwards, so a
        // further selection needs a new onLists call.
        SearchFacetInfo item = suggestions.get(position);
        handleSuggestion(item);
        suggestions.clear();
    }

    public SelectedFiltersAdapter getPagesAdapter() {
        if (pagesAdapter == null) {
            // Created once, from the savedFacets list present at that time.
            pagesAdapter = new SelectedFiltersAdapter(savedFacets, this);
        }
        return pagesAdapter;
    }

    public TextDropAdapter createSuggestionsPager() {
        // Each call makes a new adapter over the same suggestions list.
        TextDropAdapter adapter = new TextDropAdapter(App.getAppContext(), 0);
        adapter.setItems(suggestions);
        return adapter;
    }

    public SearchPagerAdapter getResultsPager(FragmentManager fm, Lifecycle lifecycle) {
        if (resultsPager == null) {
            // Built once. selectedTag is passed by value, so later tag changes do not reach the
            // pager, while visibleFacets is shared.
            resultsPager = new SearchPagerAdapter(
                    fm,
                    lifecycle,
                    visibleFacets,
                    getPagesAdapter(),
                    selectedTag,
                    this
            );
        }
        return resultsPager;
    }

    public void searchByTag(String tag, String query) {
        searchQuery = query;
        facetName = "";
        selectedValue = null;
        // String.valueOf turns a null tag into the text "null".
        filterValue = String.valueOf(tag);
        exactMatch = false;
        view.refresh();
        searchService.searchRecords(filterValue, this);
    }

    public void refreshResults(boolean dataChanged) {
        // Changed data reloads the facets, and their callback closes the screen through
        // onBackPressed; otherwise the screen closes at once.
        if (dataChanged) {
            searchService.fetchFacets(this);
        } else {
            view.onBackPressed();
        }
    }

    /**
     * Clears every query field and requests all records with exact matching off. searchFuzzy below
     * differs only in setting exactMatch to true and requesting all lists.
     */
    public void searchDefault() {
        textQuery = "";
        filterValue = "";
        facetName = "";
        searchQuery = "";
        exactMatch = false;
        view.refresh();
        selectedValue = null;
        searchService.fetchAllRecords(this);
    }

    public void searchFuzzy() {
        textQuery = "";
        filterValue = "";
        facetName = "";
        searchQuery = "";
        exactMatch = true;
        view.refresh();
        selectedValue = null;
        searchService.fetchAllLists(this);
    }

    public void onDestroy() {
    }

    public void refreshAdapter() {
        // Does nothing until getPagesAdapter has created the adapter.
        if (pagesAdapter != null) {
            pagesAdapter.clearSelection();
        }
    }

    public void debounceSearch(String query) {
        scheduleSearch(query);
    }

    /**
     * Record results are shown with the pager, list items as enhanced results, and record items
     * and onItem as plain results.
     */
    @Override
    public void onRecord(SearchResults rawResults) {
        showResults(rawResults, true, false);
    }

    @Override
    public void onListItem(SearchResults rawResults) {
        showResults(rawResults, false, true);
    }

    @Override
    public void onRecordItem(SearchResults rawResults) {
        showResults(rawResults, false, false);
    }

    /**
     * Null until the first showResults call.
     */
    public SearchRequest getSearchRequest() {
        return searchRequest;
    }
}
