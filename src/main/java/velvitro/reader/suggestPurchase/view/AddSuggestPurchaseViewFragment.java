/*
 * Runs a search screen for purchase suggestions, made up of a results list, a row of facet chips,
 * a suggestion count and a filter panel. Searching and filtering go through
 * SuggestPurchasePresenter, which receives this fragment and reports back through
 * updateSuggestCount, setFilterLoading and refreshResults. The filter fragment is handed the same
 * presenter, so both views drive one search state. The search bar slides in and out under the
 * menu's search and hide-search items.
 */
package velvitro.reader.suggestPurchase.view;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;

import app.analytics2.AnalyticsTracker;



import app.model2.Product;

import app.navigation.LibraryLauncher;

import app.reader.state.Capability;

import app.search2.SearchFilterValue;

import app.suggest.SuggestPurchasePresenter;

import util.AppUtils;

import es.velvitro.cra.R;

import layout.SuggestGridLayoutManager;

import velvitro.reader.base.view.App;
import velvitro.reader.main.view.SecondaryContainerFragment;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.SearchTextView;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

import androidx.core.content.ContextCompat;
import app.di.ServiceLocator;

public class AddSuggestPurchaseViewFragment extends SecondaryContainerFragment implements Capability, SuggestPurchaseCallback, SearchTextView.SearchListener {

  @BindString(R.string.CONTENT_SUGGESTIONS_TITLE)
  String mTitle;

  @BindView(R.id.facets_list)
  RecyclerView facetsList;

  @BindView(R.id.search_suggest_record)
  SearchTextView searchTextView;

  @BindView(R.id.search_result_suggest_list)
  PaginationRecyclerView searchResultSuggestList;

  @BindView(R.id.suggest_count_value)
  TextView suggestCountValue;

  @BindView(R.id.reloading_filter_view)
  NotTouchableLoadingView reloadingFilterView;

  @BindView(R.id.container_search_not_found)
  View containerSearchNotFound;

  /**
   * Made in onCreateView. It also supplies both adapters that refreshResults installs: getPager
   * for the results and getSearchRequest for the facets.
   */
  private SuggestPurchasePresenter suggestPresenter;
  private AnalyticsTracker eventTracker = ServiceLocator.get(AnalyticsTracker.class);
  /**
   * Set by onCreateOptionsMenu; refreshResults reads it to enable or disable the filter item.
   */
  private Menu optionsMenu;
  private AddSuggestPurchaseFilterViewFragment filterFragment;
  /**
   * Two columns on tablets and one on phones. setSecondaryVisible turns its scrolling off while a
   * secondary fragment is shown.
   */
  private SuggestGridLayoutManager layoutManager;
  /**
   * After each animateSearchBar run exactly one of these is visible: search while the bar is
   * closed, hide-search while it is open.
   */
  private MenuItem hideSearchItem, searchItem;

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_add_suggest_purchase_layout;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Clearing first drops any items the menu already holds, so afterwards it holds only what the
    // super call and the add_suggest_purchase resource add.
    menu.clear();
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.add_suggest_purchase, menu);
    for (int i = 0; i < menu.size(); i++) {
      // mutate() gives each icon its own drawable state, so the tint stays on this menu. Every
      // item here needs an icon, because getIcon() is used without a check.
      menu.getItem(i).getIcon().mutate().setColorFilter(ContextCompat.getColor(activity, R.color.color_113), PorterDuff.Mode.SRC_IN);
    }
    this.optionsMenu = menu;
    hideSearchItem = this.optionsMenu.findItem(R.id.action_hide_search);
    searchItem = this.optionsMenu.findItem(R.id.action_search);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    ConstraintLayout root = (ConstraintLayout) super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, root);
    setTitleAndShow(getString(R.string.CONTENT_SUGGESTIONS_TITLE));
    colorTitle(ContextCompat.getColor(getContext(), R.color.color_113));
    setHasOptionsMenu(true);
    activity.setSuggestCloseIcon();
    searchTextView.setSearchText(this);
    suggestPresenter = new SuggestPurchasePresenter(this);
    filterFragment = AddSuggestPurchaseFilterViewFragment.newInstance();
    // The filter fragment shares this presenter, so filters chosen there change the same results
    // this fragment lists.
    filterFragment.setPresenter(suggestPresenter);
    layoutManager = new SuggestGridLayoutManager(getContext(), AppUtils.isTablet() ? 2 : 1);
    // The screen opens with the bar closed: the close path shows the search item and slides the
    // bar away.
    updateSearchBar(true);
    // The first search runs last, once the presenter, the filter fragment and the layout manager
    // all exist; it starts through the search bar's post, as the animation above does, so its
    // results come after the menu that refreshResults reads is created.
    searchTextView.post(() -> applySearchParameters(activity.getIntent()));
    return root;
  }

  /**
   * Picks one of three starting searches. With no extras it searches for empty text. With a
   * non-empty collections extra it runs searchByQuery on that string. Otherwise it calls
   * applyFilters with the word and filter value, either of which may be null. For example,
   * collections "" falls to applyFilters because it fails the isEmpty test.
   */
  private void applySearchParameters(Intent intent) {
    if (intent.getExtras() != null) {
      String collections = intent.getStringExtra("extra_intent_search_parameters_collections");
      String searchWord = intent.getStringExtra("extra_intent_search_parameters_search_word");
      SearchFilterValue searchFilterValue = intent.getParcelableExtra("extra_intent_search_parameters_search_filter_value");

      if (collections != null && !collections.isEmpty()) {
        suggestPresenter.searchByQuery(intent.getStringExtra("extra_intent_search_parameters_collections"));
      } else {
        suggestPresenter.applyFilters(searchWord, searchFilterValue);
      }
    } else {
      suggestPresenter.onSearchTextChanged("");
    }
  }

  @Override
  protected void setSecondaryVisible(boolean visible) {
    super.setSecondaryVisible(visible);
    // This may run before onCreateView has made the layout manager, hence the null check. While
    // the secondary panel is visible, the results list cannot scroll.
    if (layoutManager != null) {
      layoutManager.setScrollEnabled(!visible);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_add_suggest_purchase_filter:
        openFilters();
        break;
      case R.id.action_hide_search:
        updateSearchBar(true);
        break;
      case R.id.action_search:
        eventTracker.trackEvent("EVENT_OPL_SEARCH");
        updateSearchBar(false);
        break;
    }

    // Every branch falls through to the super call, whose result is returned whether or not the
    // item was handled here.
    return super.onOptionsItemSelected(item);
  }

  @Override
  public String getTitle() {
    return super.getTitle();
  }

  private void updateSearchBar(final boolean isCloseAction) {
    searchTextView.post(() -> animateSearchBar(isCloseAction));
  }

  /**
   * Close: hide-search is hidden, search is shown, the text is cleared as the animation starts,
   * the bar slides up by its own height, and it goes GONE at the end. Open: it becomes VISIBLE at
   * the start and slides back to 0. With a 120 px bar, closing animates translationY to -120.
   */
  private void animateSearchBar(final boolean isCloseAction) {
    hideSearchItem.setVisible(!isCloseAction);
    searchItem.setVisible(isCloseAction);
    searchTextView.animate().withStartAction(() -> resetSearchView(isCloseAction)).withEndAction(() -> hideSearchTextView(isCloseAction)).translationY(isCloseAction ? -searchTextView.getHeight() : 0).start();
  }

  private void hideSearchTextView(boolean isCloseAction) {
    if (isCloseAction) {
      searchTextView.setVisibility(View.GONE);
    }
  }

  private void resetSearchView(final boolean isCloseAction) {
    if (isCloseAction) {
      searchTextView.setSearchEditText("");
    } else {
      searchTextView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void setFilterLoading(final boolean isVisible) {
    // The overlay only applies on phones, and only while the fragment passes isAdded().
    if (isAdded() && !AppUtils.isTablet()) {
      reloadingFilterView.post(() -> setFilterLoading2(isVisible));
      // The filter controls are enabled exactly when the overlay is hidden, so they stay disabled
      // while loading shows.
      filterFragment.setFilterEnabled(isVisible);
    }
  }

  // The loading overlay is shown while the flag is false.
  private void setFilterLoading2(final boolean isVisible) {
    reloadingFilterView.setVisibility(isVisible ? View.GONE : View.VISIBLE);
  }

  private void openFilters() {
    eventTracker.trackEvent("EVENT_OPL_FILTERS_BAR");
    // On tablets the hosting activity must be an AddSuggestPurchaseActivity, or this cast throws.
    // The same filter fragment instance is toggled in its drawer.
    if (AppUtils.isTablet()) {
      ((AddSuggestPurchaseActivity) activity).toggleFilterDrawer(filterFragment);
    } else {
      showSecondaryFragment(filterFragment, AddSuggestPurchaseFilterViewFragment.class.getName());
    }
  }

  @OnClick(R.id.container_suggest_count)
  public void onViewClicked() {
    eventTracker.trackEvent("EVENT_OPL_SUGGESTIONS_BUTTON");
    openDefaultFragment();
  }

  @Override
  public void updateSuggestCount(final int suggestCount) {
    suggestCountValue.post(() -> setSuggestCount(suggestCount));
  }

  private void setSuggestCount(final int suggestCount) {
    suggestCountValue.setText(String.valueOf(suggestCount));
  }

  /**
   * Runs the same path as a submitted search, so the bar closes and its text is cleared again as
   * it starts sliding away.
   */
  void setSearchQuery(final String searchQuery) {
    searchTextView.setSearchEditText(searchQuery);
    onSearch(searchQuery);
  }

  @Override
  public void refreshResults() {
    if (searchResultSuggestList.getAdapter() == null) {
      searchResultSuggestList.setLayoutManager(layoutManager);
      searchResultSuggestList.setAdapter(suggestPresenter.getPager());
      searchResultSuggestList.setItemAnimator(new DefaultItemAnimator());

      final DividerItemDecoration verticalDivider = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
      verticalDivider.setDrawable(ContextCompat.getDrawable(activity, R.drawable.line_divider_suggest));
      searchResultSuggestList.addItemDecoration(verticalDivider);

      // Tablets show a grid, so the columns get a divider as well.
      if (AppUtils.isTablet()) {
        final DividerItemDecoration horizontalDivider = new DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL);
        horizontalDivider.setDrawable(ContextCompat.getDrawable(activity, R.drawable.line_divider_suggest));
        searchResultSuggestList.addItemDecoration(horizontalDivider);
      }
    }

    FlexboxLayoutManager flowLayoutManager = new FlexboxLayoutManager(activity);
    flowLayoutManager.setFlexDirection(0);
    flowLayoutManager.setFlexWrap(0);
    facetsList.setLayoutManager(flowLayoutManager);
    facetsList.setAdapter(suggestPresenter.getSearchRequest());
    facetsList.setItemAnimator(new DefaultItemAnimator());
    facetsList.setNestedScrollingEnabled(false);

    // With 0 results the not-found view shows and the filter item is disabled; with 1 or more
    // results the reverse holds.
    containerSearchNotFound.setVisibility(suggestPresenter.getPager().getItemCount() == 0 ? View.VISIBLE : View.GONE);
    if (optionsMenu.findItem(R.id.action_add_suggest_purchase_filter) != null) {
      optionsMenu.findItem(R.id.action_add_suggest_purchase_filter).setEnabled(suggestPresenter.getPager().getItemCount() > 0);
    }
  }

  @Override
  public void onSuggestionSelected(final Product product) {
    new LibraryLauncher(App.getAppContext(), product, false).start();
  }

  @Override
  public void onBackRequested() {
    // Back requests go through supports(), so an attached filter fragment is asked first.
    supports();
  }

  @Override
  public boolean supports() {
    // An attached filter fragment gets the first chance. If its supports() returns true, that is
    // the answer; otherwise the superclass decides, just as when no filter fragment is attached.
    if (filterFragment != null && filterFragment.isAdded()) {
      boolean supports = filterFragment.supports();
      return supports ? supports : super.supports();
    }
    return super.supports();
  }

  @Override
  public void onSearch(String query) {
    suggestPresenter.setSearchText(query);
    updateSearchBar(true);
  }

  void onSearchCleared() {

  }
}
