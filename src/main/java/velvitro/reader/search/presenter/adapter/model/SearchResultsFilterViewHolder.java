/*
 * Shows one search filter as a list row: a heading, a nested list of that filter's values, and
 * more/less/all buttons, expanded and collapsed with MotionLayout transitions. bindFilter stores
 * the filter, copies the selected values and sets the heading. It then builds the values adapter
 * 150 ms later, and setupAdapter sets the first button state. A value click comes back through
 * onFacetClicked, which toggles that value in the shared selectedValues list, logs an analytics
 * event and reports to the listener. The listener's boolean answer decides the buttons while the
 * row is not expanded. When bindFilter receives isExpanded true, the values are read-only and the
 * buttons stay hidden.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import search.filter.SearchFacetValuesAdapter;
import search.filter.SearchFacetsListAdapter;
import search.filter.SearchFilterCallbacks;

import es.velvitro.cra.R;

import java.util.ArrayList;
import java.util.List;

import app.analytics2.AnalyticsTracker;
import app.di.ServiceLocator;
import velvitro.reader.base.view.App;
import layout.BookshelfLayoutManager;

import app.search2.SearchFilter;
import app.search2.SearchFilterValue;

public class SearchResultsFilterViewHolder extends RecyclerView.ViewHolder
    implements SearchFilterCallbacks.FacetClickListener {
  /**
   * One list instance for the holder's lifetime: bindFilter refills it, onFacetClicked adds or
   * removes values, and each adapter built by setupAdapter reads this same object.
   */
  private final ArrayList<SearchFilterValue> selectedValues = new ArrayList<>();
  private SearchFacetValuesAdapter adapter;
  private SearchFilter head;
  private final SearchFilterCallbacks.FilterEventListener listener;
  /**
   * refreshButtons hides all three buttons whenever this is non-null; nothing here assigns it, so
   * it stays null.
   */
  private SearchFilterValue selectedValue;
  private boolean isExpanded = false;
  @BindView(R.id.recycler_result_filter) RecyclerView mRecyclerValues;
  @BindView(R.id.search_result_filter_list_item_view) MotionLayout motionLayout;
  @BindView(R.id.label_result_filter) TextView txtLabel;
  @BindView(R.id.show_more) View showMore;
  @BindView(R.id.show_less) View showLess;
  @BindView(R.id.show_all) View showAll;
  @BindString(R.string.STRING_LIST_SEE_MORE) String strListMore;
  @BindString(R.string.STRING_LIST_SEE_LESS) String strListLess;
  @BindString(R.string.STRING_SEARCH_TYPE_CONTRACT) String strContract;
  @BindString(R.string.STRING_SEARCH_TYPE_EXPAND) String strExpand;
  private AnalyticsTracker tracker;

  public SearchResultsFilterViewHolder(
      View view, SearchFilterCallbacks.FilterEventListener listener) {
    super(view);

    this.tracker = ServiceLocator.get(AnalyticsTracker.class);

    // Fills every @BindView and @BindString field; the view fields are null until this returns.
    ButterKnife.bind(this, view);
    this.listener = listener;
  }

  /**
   * Runs the starting_set to ending_set transition. Posting invalidate and requestLayout from
   * onTransitionCompleted makes the values list redraw and measure again once the animation has
   * finished.
   */
  private void expandFilters() {
    txtLabel.setContentDescription(strListMore + " " + txtLabel.getText().toString());
    txtLabel.announceForAccessibility(strContract + " " + txtLabel.getText().toString());

    motionLayout.setTransition(R.id.starting_set, R.id.ending_set);

    motionLayout.transitionToEnd();
    motionLayout.addTransitionListener(
        new MotionLayout.TransitionListener() {

          @Override
          public void onTransitionStarted(MotionLayout layout, int sourceId, int targetId) {}

          @Override
          public void onTransitionChange(MotionLayout layout, int sourceId, int targetId, float progress) {}

          @Override
          public void onTransitionTrigger(MotionLayout layout, int startId, boolean fwd, float progress) {}

          @Override
          public void onTransitionCompleted(MotionLayout layout, int finalId) {

            mRecyclerValues.post(mRecyclerValues::invalidate);
            mRecyclerValues.post(mRecyclerValues::requestLayout);
          }
        });
  }

  /**
   * The reverse of expandFilters: it updates the label's description and announcement, then runs
   * ending_set back to starting_set, with no completion listener.
   */
  private void collapseFilters() {
    txtLabel.setContentDescription(strListLess + " " + txtLabel.getText().toString());
    txtLabel.announceForAccessibility(strExpand + " " + txtLabel.getText().toString());

    motionLayout.setTransition(R.id.ending_set, R.id.starting_set);
    motionLayout.transitionToStart();
  }

  /**
   * Collapsed rule: up to 4 shows no buttons, 5 to 19 shows "more" only, and 20 or more shows
   * "less", plus "all" if the adapter total is at least 10. For example, 12 shows only "more".
   * When expanded, every button is hidden.
   */
  private void updateButtonsForCount(int itemCount) {
    if (!isExpanded) {
      if (itemCount <= 4) {
        hideButtons();
      } else if (itemCount < 20) {
        showMoreButtonOnly();
      } else {
        showLessButtonOnly();
      }
    } else {

      hideButtons();
    }
  }

  private void hideButtons() {
    showAll.setVisibility(View.GONE);
    showLess.setVisibility(View.GONE);
    showMore.setVisibility(View.GONE);
  }

  private void setupAdapter(String keyFilter) {
    // The adapter gets the same selectedValues list the holder later changes in
    // onFacetClicked.
    adapter = new SearchFacetValuesAdapter(head, selectedValues, this);
    // An expanded row is read-only, so its values cannot be toggled from the adapter.
    adapter.setReadOnly(isExpanded);
    adapter.setFacetKey(keyFilter);

    mRecyclerValues.setLayoutManager(new BookshelfLayoutManager(App.getAppContext()));
    mRecyclerValues.setAdapter(adapter);
    mRecyclerValues.setItemAnimator(new DefaultItemAnimator());

    refreshButtons();
  }

  /**
   * The label and the arrow both toggle the row. The more/less/all actions are posted, so the
   * adapter changes and button swaps run after this click has been dispatched.
   */
  @OnClick({R.id.label_result_filter, R.id.show_more, R.id.show_less, R.id.show_all, R.id.arrows_direction})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.label_result_filter:
      case R.id.arrows_direction:
        toggleFilters();
        break;

      case R.id.show_more:
        tracker.trackEvent("EVENT_SEE_MORE_FILTERS");
        view.post(this::showMoreItems);
        break;

      case R.id.show_less:
        tracker.trackEvent("EVENT_SEE_ALL_FILTERS");

        view.post(this::showLessItems);
        break;

      case R.id.show_all:
        view.post(this::showAllItems);

        break;
    }
  }

  private void showMoreItems() {
    adapter.showMore();

    showLessButtonOnly();
  }

  private void showLessItems() {
    adapter.collapse();

    showMoreButtonOnly();
  }

  /**
   * Shows every value and then hands head, the adapter and this row's position to the listener.
   */
  private void showAllItems() {
    adapter.showAll();
    notifyFilterChanged();
  }

  private void refreshButtons() {
    if (selectedValue == null) {
      // The value count is reduced to 0 or 5, so this path only hides buttons or shows "more". For
      // example, 4 values gives 0 and hides them, and 30 values gives 5 and shows "more" only.
      int itemCount = head.getValueCount() <= 4 ? 0 : 5;
      updateButtonsForCount(itemCount);

    } else {
      hideButtons();
    }
  }

  private void toggleFilters() {
    // If the facets container is visible the row expands, otherwise it collapses.
    if (itemView.findViewById(R.id.container_filters_facets).getVisibility() == View.VISIBLE) {
      expandFilters();
    } else {
      collapseFilters();
    }
  }

  private void notifyFilterChanged() {
    // getBindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder is not bound to
    // an adapter position.
    listener.onFacetSelected(head, adapter, getBindingAdapterPosition());
  }

  private void showMoreButtonOnly() {
    showAll.setVisibility(View.GONE);
    showLess.setVisibility(View.GONE);
    showMore.setVisibility(View.VISIBLE);
  }

  private void showLessButtonOnly() {
    // "All" appears only when the adapter's total is at least 10: a total of 25 shows it, and 8
    // hides it.
    showAll.setVisibility(adapter.getTotalCount() < 10 ? View.GONE : View.VISIBLE);
    showLess.setVisibility(View.VISIBLE);
    showMore.setVisibility(View.GONE);
  }

  @Override
  public void onFacetClicked(SearchFilterValue value) {
    // Toggles membership: a selected value is removed, an unselected one is added. The event name
    // depends on whether the listener is a SearchFacetsListAdapter.
    if (selectedValues.contains(value)) {
      if (listener != null && listener instanceof SearchFacetsListAdapter) {
        tracker.trackEvent("EVENT_REMOVE_FILTER_BAR");
      } else {
        tracker.trackEvent("EVENT_OPL_REMOVE_FILTER");
      }
      selectedValues.remove(value);

    } else {
      if (listener != null && listener instanceof SearchFacetsListAdapter) {
        tracker.trackEvent("SEARCH_APPLY_FILTERS");
      } else {
        tracker.trackEvent("EVENT_OPL_ADD_FILTER");
      }
      selectedValues.add(value);
    }

    // While collapsed, a true result hides the buttons. A false result collapses the row and
    // recomputes the buttons from the attached child rows, which may be fewer than the adapter's
    // items: 6 attached rows shows "more" only.
    boolean updated = listener.onValueChecked(head, value, getBindingAdapterPosition());
    if (!isExpanded) {
      if (updated) {
        hideButtons();
      } else {
        collapseFilters();
        updateButtonsForCount(mRecyclerValues.getChildCount());
      }
    }
  }

  public synchronized void bindFilter(
      SearchFilter filter,
      List<SearchFilterValue> selected,
      String currentFilterKey,
      boolean isExpanded) {
    this.isExpanded = isExpanded;
    this.head = filter;

    // Copies the caller's values, so later add/remove calls change only this holder's list and not
    // the list passed in.
    selectedValues.clear();
    selectedValues.addAll(selected);

    // The key "listas_ls" gets the lists name. A key equal to currentFilterKey, ignoring case,
    // gets the formats string. Any other key shows the filter's own name.
    if (filter.getKey().equalsIgnoreCase("listas_ls")) {
      txtLabel.setText(App.getStringResource(R.string.LISTS_FILTER_NAME));
    } else if (filter.getKey().equalsIgnoreCase(currentFilterKey)) {
      txtLabel.setText(App.getStringResource(R.string.STRING_SEARCH_FORMATS));
    } else {
      txtLabel.setText(filter.getName());
    }
    txtLabel.setContentDescription(strListLess + " " + txtLabel.getText().toString());

    // The Handler uses the calling thread's Looper. Until the 150 ms delay passes, adapter still
    // refers to the previous binding's adapter, or null on the first bind.
    new Handler().postDelayed(() -> this.setupAdapter(currentFilterKey), 150);
  }
}
