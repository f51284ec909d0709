/*
 * Runs the search screen: toolbar text entry, a filter type picker, a suggestions list, result
 * tabs in a ViewPager2, and a not-found view that offers a purchase suggestion. Text of four or
 * more characters goes to presenter.debounceSearch. The presenter then calls back showEmptyState
 * to list suggestions, openRecord to store a SearchRequest and open results after a delay, and
 * showProgress to build the result pager and tabs. mContainerLayout holds one overlay at a time,
 * either the suggestions list or the not-found view. supports() checks which one is showing before
 * clearing it. A configuration change marks the pager for re-creation, and the next reload through
 * onHiddenChanged rebuilds it.
 */
package velvitro.reader.search.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import search.filter.SearchPagerAdapter;
import search.filter.TextDropAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.analytics3.ScreenType;

import util.AppUtils;

import es.velvitro.cra.R;

import app.reader.view.ReaderView;
import app.search.presenter.SearchPresenter;
import app.search2.SearchFilter;
import app.search2.SearchFilterValue;
import app.search2.SearchResults;
import app.suggest2.SuggestPurchaseIntent;
import dorrotro.FloatingListsFragment;

import app.analytics2.AnalyticsTracker;
import app.di.ServiceLocator;
import velvitro.reader.base.view.App;
import velvitro.reader.main.view.MainView;
import velvitro.reader.main.view.SecondaryContainerFragment;
import request.SearchRequest;
import velvitro.reader.search.view.widgets.SearchFilterTypeView;
import velvitro.reader.search.view.widgets.ToolbarSearchView;

public class SearchViewFragment extends SecondaryContainerFragment
        implements ReaderView,
        MainView.MainViewListener,
        ToolbarSearchView.ToolbarSearchListener {
    /**
     * The delay in milliseconds before openSearchResults runs after openRecord, and before
     * refreshStateDelayed runs after a configuration change.
     */
    private static final int DELAY_INTERVAL = 1000;
    @BindView(R.id.toolBarSearch)
    ToolbarSearchView toolbarSearchView;
    @BindView(R.id.searchFilterTypeView)
    SearchFilterTypeView searchFilterTypeView;
    @BindView(R.id.search_view_container)
    FrameLayout mContainerLayout;
    @BindView(R.id.loadingViewPager)
    ProgressBar loadingViewPager;
    @BindView(R.id.loading_view)
    View mLoadingView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPagerSearch)
    ViewPager2 viewPagerSearch;
    @BindView(R.id.experiences)
    ConstraintLayout btExperiences;
    @BindView(R.id.txtExperiences)
    AppCompatTextView txtExperiences;
    @BindView(R.id.search_all)
    ConstraintLayout searchAll;
    @BindView(R.id.txtSearchAll)
    AppCompatTextView txtSearchAll;
    @BindView(R.id.motion_search)
    MotionLayout motionView;
    @BindView(R.id.viewSeparateMonth)
    View viewSeparate;
    @BindView(R.id.backgroundSearch)
    View backgroundSearch;
    @BindString(R.string.STRING_POPUP_MENU_LABEL_FILTER_BUTTON)
    String mFilterTitle;
    @BindString(R.string.SEARCH)
    String mTitle;
    SearchPagerAdapter pagerAdapter;
    private View notFoundView;
    /**
     * Set by openRecord, returned by getPresenter, and set back to null by hideProgress.
     */
    private SearchRequest searchParams;
    /**
     * Empty until applyFilterType runs; it is passed to searchFor and into every SearchRequest.
     */
    private String filterType = "";
    private String filterValue = "";
    private MainView mainCallback;
    private SearchPresenter presenter;
    private String searchText;
    /**
     * Records which suggestions announcement was spoken last; announceSuggestions reads and flips
     * it.
     */
    private Boolean noSuggestionsAnnounced = Boolean.FALSE;
    private ListView suggestionsList;
    /**
     * Set on a configuration change and cleared by requestResults; while it is set,
     * onHiddenChanged asks for a new results pager.
     */
    private Boolean reloadPending = Boolean.FALSE;
    AnalyticsTracker tracker;

    public SearchViewFragment() {
        this.tracker = ServiceLocator.get(AnalyticsTracker.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        inflateNotFoundView(inflater, container);

        presenter = new SearchPresenter(this);

        // The toolbar listener is wired when there is no context or the hiddenToolbarSearch flag
        // is false. Otherwise the toolbar is hidden and never calls back.
        if (
                getContext() == null
                        || !getContext().getResources().getBoolean(R.bool.hiddenToolbarSearch)
        ) {
            toolbarSearchView.setToolBarSearch(this);
        } else {
            toolbarSearchView.setVisibility(View.GONE);
        }

        searchFilterTypeView.setFloatingSearchType(
                (currentFilterType, currentFilterValue, drawable, textFilter) ->
                        applyFilterType(currentFilterType, currentFilterValue, drawable,
                                textFilter));

        return view;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host activity that does not implement MainView makes this cast throw
        // ClassCastException.
        mainCallback = (MainView) context;
    }

    public static SearchViewFragment newInstance() {
        return new SearchViewFragment();
    }

    private void configureTab(TabLayout.Tab tab, int position) {
        tab.setText(pagerAdapter.getTitle(position));
    }

    @Override
    public void showDetails(SearchFilterValue item) {
        FloatingListsFragment bottomSheetDialog = FloatingListsFragment.newInstance();
        bottomSheetDialog.loadDataFromList(item.getTags());
        bottomSheetDialog.show(
                App.getCurrentActivity().getSupportFragmentManager(),
                App.getCurrentActivity().getLocalClassName());
    }

    @Override
    public SearchRequest getPresenter() {
        return searchParams;
    }

    @Override
    public void refresh() {
        runOnUi(this::hideLoading);
    }

    private void hideLoading() {
        setLoadingVisible(false);
    }

    private void inflateNotFoundView(LayoutInflater inflater, ViewGroup container) {
        notFoundView = inflater.inflate(R.layout.layout_search_not_found_with_add_suggest_view,
                container, false);
        // Both not-found buttons use the same onClick as the @OnClick views; the add_suggest cases
        // there are reached only through these listeners.
        notFoundView.findViewById(R.id.add_suggest_button_ok).setOnClickListener(this::onClick);
        notFoundView.findViewById(R.id.add_suggest_button_no).setOnClickListener(this::onClick);
    }

    @Override
    public void onSearchEmpty() {
        presenter.searchDefault();
    }

    @Override
    protected void setSecondaryVisible(boolean visible) {
        super.setSecondaryVisible(visible);
        // The visible flag is passed on as isVisibleToUser, so setSecondaryVisible(false) can
        // trigger the reload path below.
        onHiddenChanged(visible);
    }

    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        super.onHiddenChanged(isVisibleToUser);

        // This block runs only when the argument is false and no secondary fragment is shown.
        // hideKeyboard runs only if the container has a child.
        if (!isVisibleToUser && !isSecondaryFragmentShown()) {

            if (mainCallback != null) {
                mainCallback.showHome();
            }
            if (mContainerLayout.getChildAt(0) != null) {
                hideKeyboard();
            }

            if (AppUtils.isNetworkConnected(App.getAppContext())) {

                clearErrorView();

                // For example, after a rotation reloadPending is true, so needCreate is true even
                // when the pager already has 3 items. With no rotation and 3 items, it is false.
                boolean needCreate =
                        reloadPending || pagerAdapter == null || pagerAdapter.getItemCount() == 0;
                requestResults(needCreate);
            } else {
                showDisconnection();
            }
        }

        // These run on every call, whatever the branch: the search text is cleared and the
        // presenter's onDestroy is called.
        if (toolbarSearchView != null) {
            toolbarSearchView.clearSearchText();
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onClearRequested() {
        mContainerLayout.removeAllViews();
        mContainerLayout.setVisibility(View.GONE);
    }

    /**
     * Replaces the container content with the not-found view. Its "include" part is shown only in
     * compact mode.
     */
    @Override
    public void setCompactMode(boolean isCompact) {
        setLoadingVisible(true);
        mContainerLayout.removeAllViews();
        mContainerLayout.setVisibility(View.VISIBLE);

        notFoundView.findViewById(R.id.include).setVisibility(isCompact ? View.VISIBLE : View.GONE);

        mContainerLayout.addView(notFoundView);
    }

    @Override
    public void hideProgress() {
        searchParams = null;
    }

    @Override
    public void showContent() {
        super.showDisconnection();
        setLoadingVisible(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.refreshAdapter();
    }

    @Override
    public void showTitle(String title) {
        AppUtils.hideKeyboard();
        ((MainView) activity)
                .openSection(title, ScreenType.RESULT_NAV);
    }

    /**
     * Nothing here touches the keyboard: it hides mLoadingView and shows the search-all entry with
     * its separator.
     */
    @Override
    public void hideKeyboard() {
        setLoadingVisible(true);
        searchAll.setVisibility(View.VISIBLE);
        viewSeparate.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFilterExpansionChanged(boolean expanded) {
        if (expanded) {
            tracker.trackEvent("EVENT_SEARCH_FILTER_MENU");
            AppUtils.hideKeyboard();
            // The background change is posted, so its visibility and focus change runs after the
            // current message.
            motionView.transitionToEnd();
            backgroundSearch.post(this::showSearchBackground);
        } else {
            motionView.transitionToStart();
            backgroundSearch.post(this::hideSearchBackground);
        }
    }

    @Override
    public void showEmptyState() {
        // Skipped when not added: suggestions that come after the patron left the search have no
        // screen to show on.
        if (!isAdded()) {
            return;
        }
        // An empty query clears the container instead of listing suggestions.
        if (searchText.isEmpty()) {
            onClearRequested();
            return;
        }

        mContainerLayout.removeAllViews();
        mContainerLayout.setVisibility(View.VISIBLE);

        TextDropAdapter adapter = presenter.createSuggestionsPager();

        suggestionsList = new ListView(activity);
        suggestionsList.setAdapter(adapter);

        // Each suggestion row is separated by a 1 px line in color_13.
        ColorDrawable dividerDrawable = new ColorDrawable(getResources().getColor(R.color.color_13));
        suggestionsList.setDivider(dividerDrawable);
        suggestionsList.setDividerHeight(1);

        suggestionsList.setOnItemClickListener(
                (adapterView, view, i, l) -> onSuggestionSelected(adapterView, view, i, l));

        mContainerLayout.addView(suggestionsList);
        // Once laid out, stretch the list so every suggestion row fits without scrolling.
        suggestionsList
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Only while the list is not yet sized to row height times count;
                                // the listener is removed first, so the requestLayout below does
                                // not run it again. With a measured row of 48 px and 5 rows the
                                // height becomes 240 px.
                                View row = suggestionsList.getChildAt(0);
                                int rowHeight = row == null ? 0 : row.getMeasuredHeight();
                                if (suggestionsList.getMeasuredHeight()
                                        != rowHeight
                                        * suggestionsList.getCount()) {
                                    suggestionsList
                                            .getViewTreeObserver()
                                            .removeOnGlobalLayoutListener(this);
                                    suggestionsList.getLayoutParams().height =
                                            rowHeight
                                                    * suggestionsList.getCount();
                                    suggestionsList.requestLayout();
                                }
                            }
                        });

        // Announces only when the state changes from empty to non-empty or back; see
        // announceSuggestions.
        announceSuggestions(adapter.getCount() == 0);
    }

    @Override
    public void onSelected(String text) {
        toolbarSearchView.setSearchText(text);
    }

    @Override
    public void onSearchTextChanged(CharSequence charSequence) {
        searchText = charSequence.toString();
        // For example, "cat" (3 characters) does nothing, "cats" starts a debounced search, and
        // clearing the field empties the container.
        if (charSequence.length() >= 4) {

            presenter.debounceSearch(charSequence.toString());
        } else if (charSequence.length() == 0) {
            onClearRequested();
        }
    }

    @Override
    public void showError(String errorMsg) {
        super.showMessage(errorMsg);
        setLoadingVisible(true);
    }

    @Override
    public void showWarning(String errorMsg) {
        btExperiences.setVisibility(View.VISIBLE);
        // An empty message falls back to the default learning experiences text.
        if (!errorMsg.isEmpty()) {
            txtExperiences.setText(errorMsg);
        } else {
            txtExperiences.setText(getString(R.string.REUSABLE_KEY_LEARNING_EXPERIENCES));
        }
    }

    @Override
    public void onSearchSubmitted(String query) {
        presenter.searchFor(query, filterType);
    }

    @Override
    public String getSelectedId() {
        return toolbarSearchView != null ? toolbarSearchView.getSearchText() : "";
    }

    public void requestResults(boolean needCreate) {
        // The pending flag is cleared before the presenter call, so the next onHiddenChanged asks
        // for a new pager only if another configuration change happens.
        reloadPending = Boolean.FALSE;
        presenter.refreshResults(needCreate);
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        showProgress();
    }

    public void cancelSearch() {
        if (presenter != null) presenter.loadSavedFilters();
    }

    private void refreshStateDelayed() {
        onHiddenChanged(false);
    }

    private void setLoadingVisible(boolean loadingVisible) {
        // The flag is inverted: true makes mLoadingView INVISIBLE and false makes it VISIBLE.
        mLoadingView.setVisibility(loadingVisible ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void showProgress() {

        // getChildFragmentManager throws IllegalStateException while the fragment is not attached,
        // so the call stops here.
        if (!isAdded()) {
            return;
        }

        // Each call builds a new pager. TabLayoutMediator then takes the tab titles from the pager
        // through configureTab.
        pagerAdapter = presenter.getResultsPager(getChildFragmentManager(), getLifecycle());

        viewPagerSearch.setAdapter(pagerAdapter);
        new TabLayoutMediator(tabLayout, viewPagerSearch, this::configureTab).attach();

        loadingViewPager.setVisibility(View.GONE);
    }

    @Override
    public void openRecord(
            final String format,
            final String name,
            final SearchFilterValue filter,
            final String paramName,
            SearchResults adapter,
            SearchFilter head,
            boolean hasSuggestions,
            boolean isHumanized,
            boolean isInternalSearch) {
        setLoadingVisible(true);
        // The request captures filterType as it is at this moment; a later applyFilterType does
        // not change it.
        searchParams =
                new SearchRequest(
                        format,
                        name,
                        filter,
                        paramName,
                        adapter,
                        head,
                        filterType,
                        hasSuggestions,
                        isHumanized,
                        isInternalSearch);

        new Handler().postDelayed(this::openSearchResults, DELAY_INTERVAL);
    }

    @OnClick({R.id.search_all, R.id.backgroundSearch, R.id.experiences})
    public void onClick(View view) {
        // This handler serves both the ButterKnife-bound views and the not-found buttons wired in
        // inflateNotFoundView.
        switch (view.getId()) {
            case R.id.backgroundSearch:
                toolbarSearchView.toggleFilterExpansion();
                break;
            case R.id.experiences:
                tracker.trackEvent("EVENT_BROWSE_EXPERIENCES");
                presenter.searchFuzzy();
                break;
            case R.id.search_all:
                tracker.trackEvent("EVENT_BROWSE_CATALOG");
                presenter.searchDefault();
                break;
            case R.id.add_suggest_button_ok:
                SuggestPurchaseIntent intent=
                        new SuggestPurchaseIntent(activity, presenter.getSearchRequest());
                intent.launch();
                break;
            case R.id.add_suggest_button_no:
                toolbarSearchView.clearSearchText();
                presenter.onDestroy();
                hideKeyboard();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Detaching and attaching the fragment destroys and rebuilds its view hierarchy, so
        // onCreateView runs again with the new configuration. commitNow finishes the detach before
        // the attach is queued.
        requireActivity().getSupportFragmentManager().beginTransaction().detach(this).commitNow();
        requireActivity().getSupportFragmentManager().beginTransaction().attach(this).commit();
        reloadPending = Boolean.TRUE;
        // When visible, refreshStateDelayed runs one second later; it calls
        // onHiddenChanged(false), which reloads with needCreate true because reloadPending is set.
        if (!isHidden())
            new Handler().postDelayed(this::refreshStateDelayed, DELAY_INTERVAL);
    }

    @Override
    public boolean supports() {
        // While a secondary fragment is shown this always returns true. Navigation is disabled
        // only when the superclass returns false.
        if (isSecondaryFragmentShown()) {
            if (!super.supports()) {
                activity.setNavigationEnabled(false);
            }
            return true;
        }

        // Parsed as count == 0 || (first child is neither overlay). So this returns false for an
        // empty container or for any other child, and clears the container when its first child is
        // the not-found view or the suggestions list.
        if (mContainerLayout.getChildCount() == 0 || mContainerLayout.getChildAt(0) != notFoundView
                && mContainerLayout.getChildAt(0) != suggestionsList) {
            return false;
        }

        onClearRequested();

        return true;
    }

    private void showSearchBackground() {
        backgroundSearch.setVisibility(View.VISIBLE);
        searchFilterTypeView.requestFocus();
    }

    private void hideSearchBackground() {
        backgroundSearch.setVisibility(View.GONE);
        searchFilterTypeView.clearFocus();
    }

    private void applyFilterType(
            String currentFilterType,
            String currentFilterValue,
            Drawable drawable,
            String textFilter) {
        toolbarSearchView.setFilterType(drawable, textFilter);

        filterType = currentFilterType;
        filterValue = currentFilterValue;

        presenter.resumeSearch(filterType, filterValue);
    }

    private void announceSuggestions(boolean noSuggestions) {
        // Starting false: an empty result announces nothing. A non-empty result announces
        // suggestions and sets the flag true, and a later empty result announces "no suggestions"
        // and sets it back to false.
        if (noSuggestions && noSuggestionsAnnounced) {
            noSuggestionsAnnounced = Boolean.FALSE;
            suggestionsList.announceForAccessibility(
                    getString(R.string.ACCESSIBILITY_NO_SEARCH_SUGGESTIONS));
        } else if (!noSuggestions && !noSuggestionsAnnounced) {
            noSuggestionsAnnounced = Boolean.TRUE;
            suggestionsList.announceForAccessibility(getString(R.string.ACCESSIBILITY_SEARCH_SUGGESTIONS));
        }
    }

    private void onSuggestionSelected(AdapterView adapterView, View view, int i, long l) {
        // Only the row position reaches the presenter; the view and id arguments are not used.
        presenter.selectSuggestion(i);
        searchAll.setVisibility(View.VISIBLE);
        viewSeparate.setVisibility(View.VISIBLE);
    }
}
