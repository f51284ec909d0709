/*
 * Hosts a search results screen whose arguments, set by the static factories, describe the kind of
 * search. onAttach takes a search request from a ReaderView parent, or builds one from a parcelled
 * SearchItem for user-list and history parents. onCreateView then adds the results list child only
 * when a request exists; otherwise onViewCreated starts a SearchPresenter. Each request stored
 * through setSearchResult also builds the SearchResultsPresenter that the list child reads through
 * getPresenter2. Record openings go to whichever parent container onAttach found. Titles come from
 * counts or arguments and are pushed only while the fragment is shown. Several paths expect a
 * MainActivity host.
 */
package velvitro.reader.search.view.searchResult;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import app.reader.panel.SecondaryPanelFragment;
import app.reader.state.Capability;
import app.reader.view.ReaderView;
import app.model2.Product;
import app.search.presenter.SearchPresenter;
import app.search.presenter.SearchResultsPresenter;
import app.search2.SearchFilter;
import app.search2.SearchFilterValue;
import app.search2.SearchResults;
import app.suggest2.SuggestPurchaseIntent;
import app.ui.model.CatalogUi;
import userlists.FacetGroup;
import userlists.Question;
import userlists.SearchDocument;
import app.userlists.SearchItem;
import util.AppUtils;
import catalogue.CatalogueSection;
import app.analytics2.AnalyticsTracker;
import dorrotro.UserListsFragment;
import history.views.HistoryFragment;
import request.SearchRequest;
import app.analytics3.ScreenType;
import app.di.ServiceLocator;
import es.velvitro.cra.R;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.main.view.SecondaryContainerFragment;

import java.util.List;
import java.util.Locale;

public class SearchResultFragment extends SecondaryContainerFragment implements Capability, SearchResultView, ReaderView {

    /**
     * Resolved once from ServiceLocator when the class loads, so AnalyticsTracker must be
     * registered before any factory runs; every factory logs an event through it before building
     * arguments.
     */
    private static AnalyticsTracker tracker;

    /**
     * Singular and plural title formats filled by ButterKnife in onCreateView; updateTitle and
     * getTitle use mTitleResult only for a count of exactly 1.
     */
    @BindString(R.string.STRING_SEARCH_RESULT_TITLE)
    String mTitleResult;

    @BindString(R.string.STRING_SEARCH_RESULTS_TITLE)
    String mTitleResults;


    @BindView(R.id.loading_view)
    View loadingView;

    /**
     * Current search request, assigned only through setSearchResult with a non-null value and
     * cleared by hideProgress. While it is null, showResultList adds no list and onViewCreated
     * starts its own SearchPresenter.
     */
    private SearchRequest searchResult;
    private MainActivity mainActivity;
    private SearchPresenter searchPresenter;
    private SearchResultListFragment resultListFragment;
    private SearchResultFilterListFragment filterListFragment;
    private String resultsTitle;
    /**
     * Each onAttach call sets at most one of parentFragment and parentView, depending on the
     * parent's type; record openings prefer parentView.
     */
    private SecondaryPanelFragment parentFragment;
    private SecondaryContainerFragment parentView;
    /**
     * Set only by the subject branch of onBackPressed and copied into each request that openRecord
     * builds; otherwise it stays null.
     */
    private String searchType;
    /**
     * Rebuilt together with searchResult in setSearchResult, so it always wraps the latest
     * request; refreshPresenter and the list child depend on it.
     */
    private SearchResultsPresenter resultPresenter;

    static {
        tracker = ServiceLocator.get(AnalyticsTracker.class);
    }

    /**
     * Leaves the arguments empty, so getTitle falls back to the request's total count and
     * onBackPressed matches none of its branches.
     */
    public static SearchResultFragment newInstanceByWord() {
        tracker.trackEvent("SEARCH_INTENT_by_word");
        Bundle args = new Bundle();

        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static SearchResultFragment newInstanceByCatalog(CatalogUi catalogUi) {
        tracker.trackEvent("SEARCH_INTENT_by_catalog");
        Bundle args = new Bundle();
        // Uses the same two keys as newInstanceByCatalogItem, so onBackPressed runs searchByTag
        // with this id and title; the numeric id is stored as text.
        args.putString("search_value_title", catalogUi.getName());
        args.putString("search_value_catalog_id", String.valueOf(catalogUi.getId()));

        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static SearchResultFragment newInstanceBySubject(String subject, String type) {
        tracker.trackEvent("SEARCH_INTENT_by_subject");
        Bundle args = new Bundle();
        // The subject key is checked before the catalog keys in onBackPressed, which passes
        // subject and type to applyFacetFilter.
        args.putString("search_value_subject", subject);
        args.putString("search_value_type", type);

        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static SearchResultFragment newInstanceByListas(SearchItem searchItem) {
        tracker.trackEvent("SEARCH_INTENT_by_word");
        Bundle args = new Bundle();
        // Read back in onAttach only when the parent is a UserListsFragment or HistoryFragment;
        // under any other parent it is ignored.
        args.putParcelable("search_value_listas", searchItem);

        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public static SearchResultFragment newInstanceByCatalogItem(CatalogueSection currentItem) {
        tracker.trackEvent("SEARCH_INTENT_by_catalog");
        Bundle args = new Bundle();
        args.putString("search_value_title", currentItem.getText());
        // getPosition() must return a non-null object, since its toString() becomes the catalog
        // id.
        args.putString("search_value_catalog_id", currentItem.getPosition().toString());

        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Run on the UI thread from the error paths; with (true, true) the list hides its loading view
     * and shows its results.
     */
    private void reloadResults() {
        if (resultListFragment != null) {
            resultListFragment.setLoadingState(true, true);
        }
    }

    private void reloadResultsList() {
        if (resultListFragment != null) {
            resultListFragment.setLoadingState(true, true);
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_result;
    }


    /**
     * Replaces the secondary area with the list child, creating it once and reusing it; nothing is
     * shown while no request has been set.
     */
    private void showResultList() {
        tracker.trackEvent("DASHBOARD_MENU_SEARCH_RESULT");
        if (this.searchResult != null) {
            if (resultListFragment == null) {
                resultListFragment = SearchResultListFragment.newInstance();
            }

            replaceSecondaryFragment(resultListFragment, SearchResultListFragment.class.getName());
        }
    }

    /**
     * Converts each FacetGroup into a SearchFilter of key, name and converted values, keeping
     * input order; an empty list yields an empty array.
     */
    private SearchFilter[] toSearchResultItems(List<FacetGroup> filters) {
        SearchFilter[] searchFilters = new SearchFilter[filters.size()];

        for(int i = 0; i < filters.size(); i++) {
            searchFilters[i] = new SearchFilter(filters.get(i).getKey(),
                    filters.get(i).getName(),
                    toFacetValues(filters.get(i).getValues()));
        }

        return searchFilters;
    }

    private SearchFilterValue[] toFacetValues(List<Question> questions) {
        SearchFilterValue[] searchFilters = new SearchFilterValue[questions.size()];

        for(int i = 0; i < questions.size(); i++) {
            searchFilters[i] = new SearchFilterValue(questions.get(i).getName(),
                    questions.get(i).getCount());
        }

        return searchFilters;
    }

    /**
     * Null filters become an empty array, while null documents or counts leave those fields of
     * SearchResults unset.
     */
    private SearchResults buildSearchParams(SearchItem searchItem) {
        SearchResults searchResults = new SearchResults();
        searchResults.setTotalCount(searchItem.getTotalCount());

        if (searchItem.getFilters() != null)
            searchResults.setFilters(toSearchResultItems(searchItem.getFilters()));
        else
            searchResults.setFilters(new SearchFilter[0]);

        if (searchItem.getDocuments() != null) {
            searchResults.setDocuments(toFilterArray(searchItem.getDocuments()));
        }
        if (searchItem.getCounts() != null)
            searchResults.setCounts(toIntArray(searchItem.getCounts()));

        return searchResults;
    }

    private Product[] toFilterArray(List<SearchDocument> documents) {
        Product[] products = new Product[documents.size()];

        for(int i = 0; i < documents.size(); i++) {
            products[i] = new Product(documents.get(i));
        }

        return products;
    }

    /**
     * Each Integer is unboxed, so a null element throws NullPointerException.
     */
    private int[] toIntArray(List<Integer> counts) {
        int[] intArrays = new int[counts.size()];

        for(int i = 0; i < counts.size(); i++) {
           intArrays[i] = counts.get(i);
        }

        return intArrays;
    }

    /**
     * A null request is ignored, keeping the previous request and presenter in place.
     */
    private void setSearchResult(SearchRequest searchResult) {
        if (searchResult != null) {
            this.searchResult = searchResult;
            this.resultPresenter = new SearchResultsPresenter(this, searchResult);
        }
    }

    @Override
    public SearchRequest getPresenter() {
        return searchResult;
    }

    @Override
    public SearchResultsPresenter getPresenter2() {
        return resultPresenter;
    }

    /**
     * The title is only pushed while isHidden() is false.
     */
    private void performSearch(String title) {
        if (!isHidden()) {
            setTitleAndShow(title);
        }
    }

    @Override
    public void showTitle(String recordId) {
        // parentView wins when both are set; with neither, the call does nothing.
        if (parentView != null) {
            parentView.openRecordById(recordId, ScreenType.SEARCH_SUGGEST);
        } else if (parentFragment != null) {
            parentFragment.showRecordById(recordId, ScreenType.SEARCH_SUGGEST, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow the superclass inflation, since ButterKnife reads loadingView and
        // the title strings from that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // A new filter list is made each time the view is created; onAttach has already run, so
        // showResultList sees any request set there.
        filterListFragment = SearchResultFilterListFragment.newInstance(this);
        showResultList();
        return view;
    }

    @Override
    public void openFilters() {
        // Tablets show the filters beside the results with this fragment as listener, while phones
        // push them full screen; both branches need mainActivity and the filter list made in
        // onCreateView.
        if (AppUtils.isTablet()) {
            filterListFragment.setFilterListener(this);
            mainActivity.openSearchFilters(filterListFragment);
        } else {
            mainActivity.addFragmentToFullScreen(filterListFragment);
        }

        filterListFragment.focusToolbarDelayed();
    }

    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        super.onHiddenChanged(isVisibleToUser);
        // The title is pushed again only if the fragment is now shown, because performSearch
        // checks isHidden().
        performSearch(getTitle());
    }

    @Override
    public void updateTitle(int totalItems) {
        // Example: a count of 1 formats mTitleResult with 1, and 12 formats mTitleResults with the
        // text "12" in the default locale. The stored result then takes precedence over argument
        // titles in getTitle.
        resultsTitle = totalItems == 1 ? String.format(mTitleResult, totalItems) :
                String.format(mTitleResults, String.format(Locale.getDefault(), "%s", totalItems));
        // Expects the list child created by showResultList to exist.
        if (!resultListFragment.isHidden()){
            performSearch(getTitle());
        }

    }

    @Override
    public void onSuggestionSelected(Product product) {
        if (parentView != null) {
            parentView.openRecord(product, ScreenType.SEARCH_SUGGEST);
        } else if (parentFragment != null) {
            parentFragment.showRecord(product, ScreenType.SEARCH_SUGGEST);
        }
    }

    @Override
    public void setCompactMode(boolean compactMode) {
        // A fresh filter list instance is placed here, separate from the filterListFragment field
        // that openFilters and supports use.
        replaceSecondaryFragment(SearchResultFilterListFragment.newInstance(this), SearchResultFilterListFragment.class.getName());

        // searchPresenter is created in onViewCreated when no result was preset, or later by
        // onBackPressed, so it can be null for the parent-supplied paths.
        if (searchPresenter != null && searchPresenter.getSearchRequest().hasQuery()) {
            performSearch(getArguments().getString("search_value_title"));
        }
    }

    /**
     * Consumes back only while the filter list reports isVisible(), delegating to it.
     */
    @Override
    public boolean supports() {
        if (filterListFragment != null && filterListFragment.isVisible())
            return filterListFragment.onBackPressed();
        else
            return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Once the list child exists, it alone decides the result; super is reached only before a
        // list is shown.
        if (resultListFragment != null) {
            return resultListFragment.onOptionsItemSelected(item);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // onAttach runs before onCreateView and onViewCreated, so a request adopted here makes the
        // list appear at once and skips the SearchPresenter startup.
        if (getParentFragment() instanceof SecondaryContainerFragment) {
            this.parentView = (SecondaryContainerFragment) getParentFragment();
            if (getParentFragment() instanceof ReaderView) {
                ReaderView readerView = (ReaderView)getParentFragment();
                setSearchResult(readerView.getPresenter());
            }
        } else if (getParentFragment() instanceof SecondaryPanelFragment) {
            this.parentFragment = (SecondaryPanelFragment) getParentFragment();

            if ((getParentFragment() instanceof UserListsFragment
                    || getParentFragment() instanceof HistoryFragment)) {
                if (getArguments() != null) {
                    if (getArguments().containsKey("search_value_listas")) {
                        SearchItem listasNames = getArguments().getParcelable("search_value_listas");
                        SearchResults searchParams = buildSearchParams(listasNames);
                        // The request carries only the converted results; its text fields are
                        // empty strings, two values are null and its three flags are false.
                        setSearchResult(new SearchRequest("",
                                "",
                                null,
                                "",
                                searchParams,
                                null,
                                "",
                                false,
                                false,
                                false));
                    }
                }

            }

        }
        // Other hosts leave mainActivity null, while onViewCreated, openFilters and the error
        // paths use it without a check.
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is pushed before the loading indicator; a presenter is made only when neither
        // the parent nor the list arguments supplied a request.
        performSearch(getTitle());
        mainActivity.showLoadingMore();
        if (searchResult == null) {
            // Passing false makes loadingView visible before the presenter refreshes.
            setLoading(false);
            mainActivity.setNavigationEnabled(true);
            searchPresenter = new SearchPresenter(this);
            searchPresenter.refreshResults(false);
        }
    }

    @Override
    public void showError(String msgKey) {
        super.showMessage(msgKey);
        // runOnUi moves the list reset onto the UI thread, and navigation is then re-enabled.
        runOnUi(this::reloadResults);
        mainActivity.setNavigationEnabled(true);
    }

    @Override
    public void showNoInternetDialog() {
        super.showNoInternetDialog();
        runOnUi(this::reloadResultsList);
        mainActivity.setNavigationEnabled(true);
    }

    @Override
    public FilterView getFilterView() {
        return filterListFragment;
    }

    @Override
    public String getTitle() {
        // Lookup order: a non-empty resultsTitle, then the search_value_title argument, then a
        // count-based title from the request, else an empty string. For example, catalog arguments
        // with no count yet return the catalog name.
        String returnTitle = "";
        if (resultsTitle != null && !resultsTitle.isEmpty()) {
            return resultsTitle;
        } else {
            if (getArguments() != null) {
                if (getArguments().containsKey("search_value_title")) {
                    return getArguments().getString("search_value_title");
                } else if (searchResult != null) {
                    return searchResult.getResults().getTotalCount() == 1 ? String.format(mTitleResult, searchResult.getResults().getTotalCount()) :
                            String.format(mTitleResults, String.format(Locale.getDefault(), "%s", searchResult.getResults().getTotalCount()));
                }
            } else if (resultsTitle != null) {
                // Reached only with no arguments and an empty resultsTitle, so the result is still
                // an empty string.
                returnTitle = resultsTitle;
            }
        }
        return returnTitle;
    }

    /**
     * Re-runs the search the arguments describe, checked as subject, then catalog id, then records
     * id. A SearchPresenter is created here if none exists yet.
     */
    @Override
    public void onBackPressed() {
        // The presenter is reused across calls; the arguments must be set, which every factory
        // here does.
        if (searchPresenter == null) {
            searchPresenter = new SearchPresenter(this);
        }
        if (getArguments().containsKey("search_value_subject")) {
            this.searchType = getArguments().getString("search_value_type");
            searchPresenter.applyFacetFilter(getArguments().getString("search_value_subject"), this.searchType);
        } else if (getArguments().containsKey("search_value_catalog_id")) {
            searchPresenter.searchByTag(getArguments().getString("search_value_catalog_id"), getArguments().getString("search_value_title"));
        } else if (getArguments().getString("search_value_records_id") != null) {
            searchPresenter.searchByKeyword(getArguments().getString("search_value_records_id"), getArguments().getString("search_value_title"));
        }
    }

    @Override
    public void closeFilterBar() {
        // The event is logged even when the filter list is not visible and nothing is removed.
        tracker.trackEvent("EVENT_CLOSE_FILTER_BAR");
        if (filterListFragment != null && filterListFragment.isVisible()) {
            mainActivity.removeFilterFragment(filterListFragment);
        }
    }

    public void setLoading(boolean loading) {
        if (loadingView != null) {
            // Passing true hides loadingView and false shows it; calls made before ButterKnife
            // binding are skipped.
            loadingView.setVisibility(loading ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void refresh() {

    }

    @Override
    public void openRecord(String content,
                           String family,
                           SearchFilterValue facet,
                           String orderBy,
                           SearchResults filters,
                           SearchFilter selectedFilter,
                           boolean stewardEnabled,
                           boolean topLineEnabled,
                           boolean globalEnabled) {
        // The request must be stored before showResultList, which adds nothing while searchResult
        // is null; searchType is null unless a subject search ran.
        setSearchResult(new SearchRequest(content, family, facet,
                orderBy, filters, selectedFilter, searchType,
                stewardEnabled, topLineEnabled, globalEnabled));
        setLoading(true);
        showResultList();
        mainActivity.ensureActionBarVisible();
        performSearch(getTitle());
    }

    @Override
    public void refreshPresenter() {
        // Requires a request set through setSearchResult, the only place where resultPresenter is
        // built.
        resultPresenter.getFiltersPresenter().notifyDataSetChanged();
    }

    @Override
    public void showContent() {
        mainActivity.ensureActionBarVisible();
    }

    @Override
    public void showWarning(String msgKey) {
    }

    @Override
    public String getSelectedId() {
        return "";
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public void showDetails(SearchFilterValue data) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
        // Clearing the request makes getPresenter return null from here on.
        searchResult = null;
    }

    @Override
    public void showSearchResult(SearchRequest searchResult) {
        // The passed request goes to the launched intent and is not stored in this fragment.
        SuggestPurchaseIntent intent = new SuggestPurchaseIntent(activity, searchResult);
        intent.launch();
    }

    @Override
    public void hideKeyboard() {
    }

    @Override
    public ResultsLayout getResultsLayout() {
        // Null until showResultList has created the list child.
        return resultListFragment;
    }
}
