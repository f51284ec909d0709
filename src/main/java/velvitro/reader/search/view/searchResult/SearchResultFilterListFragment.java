/*
 * Runs the search filter panel, which has two panes. One is a filter list whose adapter comes from
 * the presenter. The other is a drill-down facet pane that filters its entries as the user types.
 * The panel also has show-all and show-available options. Every call to the host goes through the
 * static filterListener, which newInstance, setFilterListener or onAttach sets, and the last
 * caller wins. The presenter from getPresenter2 supplies the list adapter and receives the
 * availability choice. showFacet switches to the facet pane, and resetFacetsView switches back.
 * After the view is created, the list loads from an io thread, and the view work is posted through
 * runOnUi.
 */
package velvitro.reader.search.view.searchResult;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import search.filter.SearchFacetValuesAdapter;
import search.filter.SearchFacetsListAdapter;

import util.AppUtils;

import layout.BookshelfLayoutManager;

import app.reader4.BaseFragment;

import recycler.LineDividerDecoration;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.analytics2.AnalyticsTracker;

import es.velvitro.cra.R;

import velvitro.reader.main.view.MainView;

import velvitro.reader.utils.widgets.ButtonView;

import app.di.ServiceLocator;

public class SearchResultFilterListFragment extends BaseFragment
    implements SearchResultView.FilterView, TextWatcher {

  @BindView(R.id.all_titles_value)
  AppCompatTextView allTitlesValue;
  @BindView(R.id.available_titles_value)
  AppCompatTextView availableTitlesValue;
  @BindView(R.id.container_filters)
  NestedScrollView containerFilter;
  @BindView(R.id.container_filters_facets)
  View containerFilterFacets;
  @BindView(R.id.text_search)
  EditText textSearch;
  @BindView(R.id.search_filter_list)
  RecyclerView searchFilterList;
  @BindView(R.id.ic_search)
  AppCompatImageView icSearch;
  @BindView(R.id.textView)
  TextView textView;
  @BindView(R.id.radio_button_show_all)
  RadioButton radioButton;
  @BindView(R.id.radio_button_show_available)
  RadioButton radioButton2;
  @BindView(R.id.search_filter_facets)
  RecyclerView searchFilterFacets;
  @BindView(R.id.textToolbar)
  AppCompatTextView titleToolbar;
  @BindView(R.id.reloading_filter_view)
  View reloadingView;
  /**
   * This is an index among the list's laid-out children. showFacet and setSelectedSort set it, and
   * scrollToSavedPosition uses it to scroll back after filters reload.
   */
  private int selectedPosition = 0;
  /**
   * Static, so every instance shares it.
   */
  private static SearchResultView filterListener;
  /**
   * Set only when the attaching context implements MainView. Otherwise it stays null.
   */
  private MainView mainHost;

  /**
   * The listener is stored in the static field, not in arguments, so it is not restored when the
   * fragment is recreated; y5 resets it from getParentFragment() when that implements SearchResultView.
   */
  public static SearchResultFilterListFragment newInstance(SearchResultView listener) {
    filterListener = listener;
    return new SearchResultFilterListFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // On phones, every item already in the shared menu is removed before super runs. On tablets,
    // the items are left as they are.
    if (!AppUtils.isTablet()) {
      menu.clear();
    }
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_search_result_filter, container, false);
    ButterKnife.bind(this, view);

    // The apply button gets a listener only on phones. Tapping it closes the filter bar and
    // records an analytics event.
    if (!AppUtils.isTablet()) {
      ((ButtonView) view
          .findViewById(R.id.button_filter))
          .setOnClickListener(v -> applyFilters(v));
    }
    focusToolbarDelayed();
    return view;
  }

  private void loadFilterList() {
    searchFilterList.setLayoutManager(
        new BookshelfLayoutManager(getContext()));
    // The adapter is set only when both the listener and its presenter exist. Otherwise the list
    // keeps whatever adapter it had.
    if (filterListener != null && filterListener.getPresenter2() != null)
      searchFilterList.setAdapter(filterListener.getPresenter2().getFiltersPresenter());
    searchFilterList.setItemAnimator(
        new DefaultItemAnimator());
    searchFilterList.addItemDecoration(
        new LineDividerDecoration(getContext(), R.drawable.line_divider_8));
  }

  public void focusToolbarDelayed() {
    TextView textView = titleToolbar;
    // titleToolbar is null until binding, so no focus request is scheduled before then. Once
    // bound, the focus moves 500 ms later.
    if (textView != null) {
      textView.postDelayed(
          () -> focusToolbar(), 500L);
    }
  }

  @Override
  public void clearSelection() {
    // Reloads the filter list and then re-applies availability visibility from the presenter's
    // current authentication state.
    loadFilterListIfAttached();
    syncAvailabilityFilter();
  }

  private void loadFilterListIfAttached() {
    // Skipped when isAdded() is false, so views are not touched while detached.
    if (isAdded()) {
      runOnUi(() -> loadFilterList());
    }
  }

  private void syncAvailabilityFilter() {
    // Returns without changing visibility when the fragment is detached or has no presenter.
    if (!isAdded() || filterListener == null || filterListener.getPresenter2() == null)
      return;

    // When authenticated is true, the caption, both radio buttons and both labels are shown. When
    // it is false, all five are hidden.
    setAvailabilityUi(filterListener.getPresenter2().isAuthenticated());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    textSearch.addTextChangedListener(this);
    setHasOptionsMenu(true);
    // The callable runs on an io thread and its result is ignored. Both steps it calls post their
    // view changes through runOnUi.
    rx.Observable.fromCallable(() -> loadFiltersInBackground())
        .subscribeOn(rx.schedulers.Schedulers.io())
        .subscribe();
  }

  private Boolean loadFiltersInBackground() throws Exception {
    loadFilterListIfAttached();
    syncAvailabilityFilter();
    return true;
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Visibility is re-synced only when the fragment becomes visible again, not when it is hidden.
    if (!hidden) {
      syncAvailabilityFilter();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Home closes the filter bar, but the result still comes from super, so this method does not
    // itself consume the item.
    if (item.getItemId() == android.R.id.home) {
      filterListener.closeFilterBar();
    }
    return super.onOptionsItemSelected(item);
  }

  private void setAvailabilityUi(boolean showOnline) {
    runOnUi(() -> showAvailabilityOptions(showOnline));
  }

  private void showAvailabilityOptions(boolean showOnline) {
    textView.setVisibility(showOnline ? View.VISIBLE : View.GONE);
    radioButton.setVisibility(showOnline ? View.VISIBLE : View.GONE);
    radioButton2.setVisibility(showOnline ? View.VISIBLE : View.GONE);
    allTitlesValue.setVisibility(showOnline ? View.VISIBLE : View.GONE);
    // The condition is written inverted, but the outcome matches the four lines above.
    availableTitlesValue.setVisibility(!showOnline ? View.GONE : View.VISIBLE);
  }

  public boolean onBackPressed() {
    // On tablets, the result is whatever the host's hasPermission returns. On phones, it closes
    // the panel and always reports the press as handled.
    if (AppUtils.isTablet()) {
      return mainHost.hasPermission();
    } else {
      onClickClose();
      return true;
    }
  }

  @Override
  public void showFacet(String facetValue, RecyclerView.Adapter adapter, int position) {

    // Saves the tapped position for the later scroll-back, then swaps the list pane for the facet
    // pane.
    this.selectedPosition = position;

    containerFilter.setVisibility(View.GONE);
    containerFilterFacets.setVisibility(View.VISIBLE);

    searchFilterFacets.setLayoutManager(new BookshelfLayoutManager(getContext()));
    searchFilterFacets.setAdapter(adapter);
    searchFilterFacets.setItemAnimator(new DefaultItemAnimator());

    titleToolbar.setText(facetValue);
  }

  @OnClick(R.id.button_remove_filters)
  public void onClickClearFilter() {
    filterListener.refreshPresenter();
  }

  @Override
  public void setFilterEnabled(boolean enabled) {
    // Does nothing while detached. When enabled is false, the reloading overlay is shown. When it
    // is true, the overlay is hidden, the facet pane returns to the list with its title reset, and
    // a scroll-back is scheduled.
    if (isAdded()) {
      reloadingView.setVisibility(enabled ? View.GONE : View.VISIBLE);
      if (enabled) {
        if (containerFilterFacets.getVisibility() == View.VISIBLE) {
          resetFacetsView();
          titleToolbar.setText(getString(R.string.STRING_SEARCH_FILTERS_TITLE));
        }
        scrollToSavedPositionDelayed();
      }
    }
  }

  private void scrollToSavedPositionDelayed() {
    new Handler()
        .postDelayed(
            () -> scrollToSavedPosition(), 500L);
  }

  private void scrollToSavedPosition() {
    try {
      // Adds the child's offset inside the list to the list's offset inside the scroll container.
      // For example, a child at 120 px in a list at 300 px scrolls to 420. If no child exists at
      // that index, the exception is swallowed and no scroll happens.
      float y = searchFilterList.getChildAt(selectedPosition).getY() + searchFilterList.getY();
      containerFilter.smoothScrollTo(0, (int) y);
    } catch (Exception unused) {
    }
  }

  @Override
  public void setSelectedSort(int i) {
    selectedPosition = i;
  }

  @OnClick(R.id.ic_close_filter)
  public void onClickClose() {
    // In the facet pane, the button returns to the list. Otherwise, tablets call the host and
    // phones close the filter bar.
    if (containerFilterFacets.getVisibility() == View.VISIBLE) {
      refreshFilters();
    } else if (AppUtils.isTablet()) {
      mainHost.hasPermission();
    } else {
      filterListener.closeFilterBar();
    }
  }

  @OnClick({R.id.radio_button_show_all, R.id.radio_button_show_available, R.id.all_titles_value, R.id.available_titles_value})
  public void onClick(View view) {
    // Each radio button and its label lead to the same choice.
    switch (view.getId()) {
      case R.id.radio_button_show_all:
      case R.id.all_titles_value:
        selectShowAll();
        break;
      case R.id.radio_button_show_available:
      case R.id.available_titles_value:
        selectShowAvailable();
        break;
      default:
        break;
    }
  }

  private void selectShowAvailable() {
    // Both buttons are set explicitly, so exactly one is checked before the presenter is told.
    radioButton.setChecked(false);
    radioButton2.setChecked(true);
    filterListener.getPresenter2().setAvailableOnly(true);
  }

  private void selectShowAll() {
    radioButton.setChecked(true);
    radioButton2.setChecked(false);
    filterListener.getPresenter2().setAvailableOnly(false);
  }

  private void refreshFilters() {
    titleToolbar.setText(getString(R.string.STRING_SEARCH_FILTERS_TITLE));
    resetFacetsView();
    // A values adapter is only collapsed. Any other adapter is treated as a
    // SearchFacetsListAdapter: it is attached again with a fresh layout manager and animator, its
    // facets are cleared, and its values adapter is collapsed.
    if (searchFilterFacets.getAdapter() != null) {
      if (searchFilterFacets.getAdapter() instanceof SearchFacetValuesAdapter) {
        ((SearchFacetValuesAdapter) searchFilterFacets.getAdapter()).collapse();
      } else {
        searchFilterFacets.setLayoutManager(new BookshelfLayoutManager(getContext()));
        searchFilterFacets.setAdapter(searchFilterFacets.getAdapter());
        searchFilterFacets.setItemAnimator(new DefaultItemAnimator());
        ((SearchFacetsListAdapter) searchFilterFacets.getAdapter()).clearFacets();
        ((SearchFacetsListAdapter) searchFilterFacets.getAdapter()).getValuesAdapter().collapse();
      }
    }
  }

  private void resetFacetsView() {
    // Clearing the text fires afterTextChanged, which re-filters the current facet adapter with an
    // empty string before the panes swap.
    textSearch.setText("");
    containerFilterFacets.setVisibility(View.GONE);
    containerFilter.setVisibility(View.VISIBLE);
  }

  private static void applyFilters(View view) {
    // Static, so it relies only on the static listener. The view argument is not read.
    filterListener.closeFilterBar();
    ((AnalyticsTracker) ServiceLocator.get(AnalyticsTracker.class)).trackEvent("EVENT_APPLY_FILTERS");
  }

  // Moves accessibility focus to the toolbar title.
  private void focusToolbar() {
    titleToolbar.requestFocus();
    titleToolbar.performAccessibilityAction(64, null);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (getParentFragment() instanceof SearchResultView) {
      // A parent that implements SearchResultView replaces any listener given through newInstance
      // or setFilterListener.
      filterListener = (SearchResultView) getParentFragment();
    }

    if (context instanceof MainView) {
      this.mainHost = (MainView) context;
    }
  }

  public void setFilterListener(SearchResultView listener) {
    filterListener = listener;
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
  }

  @Override
  public void afterTextChanged(Editable editable) {
    // Typed text goes to whichever adapter the facet pane holds. A values adapter filters values,
    // and any other adapter filters facets. With no adapter, nothing happens.
    if (searchFilterFacets.getAdapter() != null) {
      if (searchFilterFacets.getAdapter() instanceof SearchFacetValuesAdapter) {
        ((SearchFacetValuesAdapter) searchFilterFacets.getAdapter())
            .filterValues(textSearch.getText().toString());
      } else {
        ((SearchFacetsListAdapter) searchFilterFacets.getAdapter())
            .filterFacets(textSearch.getText().toString());
      }
    }
  }
}
