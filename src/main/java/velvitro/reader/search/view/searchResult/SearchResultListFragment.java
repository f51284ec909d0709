/*
 * Shows search results in a grid with a row of facets, driven by the parent SearchResultView and
 * its SearchResultsPresenter. onAttach finds the parent, and onViewCreated wires both lists to
 * adapters from that presenter. Scrolling near the end asks the presenter for the next page.
 * Toolbar items open a sort dialog, whose choice goes to the presenter as SortListener, or ask the
 * parent to open filters. The parent drives loading and error visibility through setLoadingState.
 */
package velvitro.reader.search.view.searchResult;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.reader4.BaseFragment;
import app.sort.SortAdapter;
import app.ui.StyledAlertDialogBuilder;
import util.AppUtils;
import app.analytics2.AnalyticsTracker;
import com.google.android.flexbox.FlexboxLayoutManager;
import search.filter.SearchResultsAdapter;
import app.di.ServiceLocator;
import es.velvitro.cra.R;

public class SearchResultListFragment extends BaseFragment implements SearchResultView.ResultsLayout {

    @BindView(R.id.facets_list)
    protected RecyclerView facetsList;

    @BindView(R.id.loading_view)
    protected View loadingView;

    @BindView(R.id.search_results_list)
    protected RecyclerView searchResultsList;

    /**
     * Filled in onCreate in the same order as sortFields and sortOrders; the three arrays are
     * parallel and indexed by sortIndex, so index 2 gives "tituloExact_s" with "desc" under the
     * title-descending label.
     */
    private String[] sortLabels;
    private final String[] sortFields = {"relevance",
            "tituloExact_s", "tituloExact_s",
            "autorExact_s", "autorExact_s",
            "fechapublicacionSingle"};
    private final String[] sortOrders = {"desc",
            "asc", "desc",
            "asc", "desc",
            "desc"};

    /**
     * Last chosen sort position, preselected the next time the dialog opens; it starts at 0, the
     * relevance entry.
     */
    int sortIndex = 0;
    /**
     * Taken from AppUtils.getTouchTargetDp(); loadedCount starts at this value and grows by it on
     * each near-end scroll.
     */
    private final int pageSize = AppUtils.getTouchTargetDp();
    private int loadedCount = pageSize;
    private AnalyticsTracker tracker;
    /**
     * Set in onAttach only when the parent implements SearchResultView; many methods dereference
     * it without a check, so the fragment must be hosted by such a parent.
     */
    private SearchResultView searchView;

    public SearchResultListFragment() {
        tracker = ServiceLocator.get(AnalyticsTracker.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sortLabels = new String[]{getString(R.string.STRING_SEARCH_RESULTS_ORDER_BY_RELEVANCE),
                getString(R.string.STRING_SEARCH_RESULTS_ORDER_BY_TITLE_ASC),
                getString(R.string.STRING_SEARCH_RESULTS_ORDER_BY_TITLE_DESC),
                getString(R.string.STRING_SEARCH_RESULTS_ORDER_BY_AUTHOR_ASC),
                getString(R.string.STRING_SEARCH_RESULTS_ORDER_BY_AUTHOR_DESC),
                getString(R.string.STRING_SEARCH_RESULTS_ORDER_BY_PUBLICATION)};
    }

    /**
     * Inflates the search menu and hides sort and filter where the search does not allow them
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes any items the menu already held, so only the search menu's items
        // remain.
        menu.clear();
        inflater.inflate(R.menu.search_result_menu, menu);
        MenuItem itemSort = menu.findItem(R.id.action_search_sort_by);
        MenuItem itemFilter = menu.findItem(R.id.action_search_filter);
        // Without a parent or presenter, both items keep the visibility they were inflated with.
        if (searchView != null && searchView.getPresenter2() != null) {
            // Sort shows only when the presenter reports neither isSearchDone nor
            // isAdvancedSearch, while filter is hidden only for advanced searches.
            itemSort.setVisible(!searchView.getPresenter2().isSearchDone() && !searchView.getPresenter2().isAdvancedSearch());
            itemFilter.setVisible(!searchView.getPresenter2().isAdvancedSearch());
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_search_result, container, false);
        ButterKnife.bind(this, rootView);
        setHasOptionsMenu(true);

        searchResultsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                // The cast matches setupResultsList and onConfigurationChanged, which only install
                // GridLayoutManager.
                int firstVisibleItem = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int lastVisibleItem = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                // Goes to the next one when it reaches the penultimate product
                if (lastVisibleItem >= totalItemCount - 2) {
                    // Posting moves the presenter call out of the scroll callback. Example: with
                    // 30 items, a last visible index of 28 meets 28 >= 28; the check runs again on
                    // every onScrolled call.
                    searchResultsList.post(() -> loadPage(totalItemCount));
                    loadedCount += pageSize;
                }
            }

            private void loadPage(int totalItemCount) {
                // Passes the index of the last loaded item, so 30 items give 29.
                searchView.getPresenter2().onPageScrolled(totalItemCount - 1);
            }
        });

        return rootView;
    }

    public void setupFacetsList() {
        if (facetsList != null) {
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
            layoutManager.setFlexDirection(0);
            layoutManager.setFlexWrap(0);
            facetsList.setLayoutManager(layoutManager);
            // The facet adapter comes from the presenter's getFilterState.
            facetsList.setAdapter(searchView.getPresenter2().getFilterState());
            facetsList.setItemAnimator(new DefaultItemAnimator());
            facetsList.setNestedScrollingEnabled(false);
        }
    }

    public void setupResultsList() {
        if (searchResultsList != null) {
            int orientation = getResources().getConfiguration().orientation;
            // Tablets or landscape get 6 columns, otherwise 3; the adapter gets the same count so
            // its span sizes agree with the grid. A phone in portrait gets 3.
            int spanCount = AppUtils.isTablet() || orientation == Configuration.ORIENTATION_LANDSCAPE ? 6 : 3;
            searchView.getPresenter2().getResultsDisplay().setSpanCount(spanCount);
            searchResultsList.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
            searchResultsList.setAdapter(searchView.getPresenter2().getResultsDisplay());
            searchResultsList.setItemAnimator(new DefaultItemAnimator());
        }
    }

    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        super.onHiddenChanged(isVisibleToUser);

        // Android passes true here when the fragment becomes hidden, so the title is pushed when
        // it is shown again.
        if (!isVisibleToUser) {
            setTitleAndShow(searchView.getTitle());
        }
    }

    /**
     * Handles the sort and filter actions of the toolbar menu
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both handled actions return false after acting, so the framework keeps dispatching the
        // item to other handlers.
        switch (item.getItemId()) {
            case R.id.action_search_sort_by: {
                // The presenter is passed as the SortListener that receives the chosen field and
                // order.
                showSortDialog(sortIndex, searchView.getPresenter2());
                return false;
            }
            case R.id.action_search_filter: {
                tracker.trackEvent("EVENT_SEARCH_RESULTS_FILTER");
                searchView.openFilters();
                return false;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a parent or presenter, neither list is wired and the error path runs instead.
        if (searchView != null && searchView.getPresenter2() != null) {
            if (!searchView.getPresenter2().isAdvancedSearch()) {
                setupFacetsList();
            }
            else {
                // Advanced searches hide the facet row rather than wiring it.
                setFacetsVisible(false);
            }
            setupResultsList();
        }
        else {
            showErrorOnUi();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        // Only orientation decides here, giving 6 in landscape and 3 in portrait, without the
        // tablet check of setupResultsList.
        int spanCount = orientation == Configuration.ORIENTATION_LANDSCAPE ? 6 : 3;

        searchResultsList.setLayoutManager(new GridLayoutManager(getContext(), spanCount));

        if (searchResultsList.getAdapter() != null) {
            ((SearchResultsAdapter) searchResultsList.getAdapter()).setSpanCount(spanCount);
            ((SearchResultsAdapter) searchResultsList.getAdapter()).configureSpanSizes(searchResultsList);
        }
    }

    @Override
    public void setLoadingState(boolean loaded, boolean error) {
        // loaded hides the loading view. The results list is touched only when error is true:
        // shown if loaded, else hidden. The parent's error paths pass (true, true), showing the
        // list.
        if (loadingView != null) {
            loadingView.setVisibility(loaded ? View.GONE : View.VISIBLE);
        }
        if (searchResultsList != null && error) {
            searchResultsList.setVisibility(loaded ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With any other parent, searchView stays null.
        if (getParentFragment() instanceof SearchResultView) {
            searchView = (SearchResultView) getParentFragment();
        }
    }

    public static SearchResultListFragment newInstance() {
        return new SearchResultListFragment();
    }

    private void applyFacetsVisibility(boolean visible) {
        facetsList.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void onErrorDismissed(DialogInterface dialog, int which) {
        dialog.dismiss();
        // After dismissal the back press goes to the activity.
        getActivity().onBackPressed();
    }

    private void showErrorDialog() {
        new StyledAlertDialogBuilder(getActivity())
                .setTitle(R.string.ALERT_TITLE_ERROR)
                .setMessage(R.string.REUSABLE_KEY_GENERIC_ERROR)
                .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, this::onErrorDismissed)
                .create();
    }

    private void showErrorOnUi() {
        // Skipped when the fragment has no activity; otherwise the dialog is built on the UI
        // thread.
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::showErrorDialog);
        }
    }

    private void applySort(SearchResultView.SortListener sortListener,
                           StyledAlertDialogBuilder styledAlertDialogBuilder, int pos) {
        // Stored so the next dialog opens on this choice.
        sortIndex = pos;

        switch (pos) {
            case 0:
                tracker.trackEvent("RESULTS_FILTERS_RELEVANCE");
                break;
            case 1:
                tracker.trackEvent("RESULTS_FILTERS_TITLE_DESC");
                break;
            case 2:
                tracker.trackEvent("RESULTS_FILTERS_TITLE_ASC");
                break;
            case 3:
                tracker.trackEvent("RESULTS_FILTERS_AUTHOR_DESC");
                break;
            case 4:
                tracker.trackEvent("RESULTS_FILTERS_AUTHOR_ASC");
                break;
            case 5:
                tracker.trackEvent("RESULTS_FILTERS_PUBLICATION_DATE");
                break;
        }

        // The listener gets the field and order at the chosen index, such as "autorExact_s" and
        // "asc" for 3.
        sortListener.onSortSelected(sortFields[sortIndex], sortOrders[sortIndex]);

        // Closes the sort dialog after a short delay
        new Handler().postDelayed(() -> dismissSortDialog(styledAlertDialogBuilder), 200);
    }

    private static void dismissSortDialog(StyledAlertDialogBuilder styledAlertDialogBuilder) {
        styledAlertDialogBuilder.getDialog().dismiss();
    }

    private void showSortDialog(int selectedSort, SearchResultView.SortListener sortListener) {
        tracker.trackEvent("EVENT_ORDER_RESULTS_BUTTON");
        StyledAlertDialogBuilder styledAlertDialogBuilder = new StyledAlertDialogBuilder(getContext());
        styledAlertDialogBuilder.setTitle(getString(R.string.SORT_ITEM));
        SortAdapter sortAdapter = new SortAdapter(activity, R.layout.custom_dialog_sort,
                sortLabels);
        // No click listener here; selections reach applySort through the adapter callback
        // registered below.
        styledAlertDialogBuilder.setSingleChoiceItems(sortAdapter, selectedSort, null);
        styledAlertDialogBuilder.create();
        // Marks the current sortIndex and registers applySort for whichever position the user
        // picks.
        sortAdapter.setSelection(sortIndex, (pos) -> this.applySort(sortListener,
                styledAlertDialogBuilder, pos));
    }

    @Override
    public void setFacetsVisible(boolean facetsVisible) {
        // View.post runs the change on the UI thread through the list's message queue.
        facetsList.post(() -> applyFacetsVisibility(facetsVisible));
    }
}
