/*
 * Binds the view fields of SearchResultFilterListFragment to views in source and routes clicks.
 * Four views go to onClick, the close icon goes to onClickClose, and the remove-filters button
 * goes to onClickClearFilter. The constructor does all lookups and wiring at once. unbind nulls
 * the fragment's fields and then detaches the six listeners through references kept here. It may
 * run only once.
 */
package velvitro.reader.search.view.searchResult;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class SearchResultFilterListFragment_ViewBinding implements Unbinder{
  /**
   * Held until unbind. Null means the bindings were already cleared.
   */
  private SearchResultFilterListFragment target;

  /**
   * Private references to the six clicked views. They let unbind detach listeners, including on
   * the close icon and the remove button, which have no field in the fragment.
   */
  private View viewAvailableTitles;
  private View viewRadioShowAvailable;
  private View viewRadioShowAll;
  private View viewCloseFilter;
  private View viewAllTitles;
  private View viewRemoveFilters;

  public SearchResultFilterListFragment_ViewBinding(final SearchResultFilterListFragment target,
                                                   View source) {
    this.target = target;

    target.reloadingView = Utils.findRequiredView(source, R.id.reloading_filter_view, "field 'reloadingView'");
    target.containerFilter = Utils.findRequiredViewAsType(source, R.id.container_filters, "field 'containerFilter'", NestedScrollView.class);
    View view;
    // Each radio button and its label pass the clicked view to onClick, whose switch on the view
    // id picks show-all or show-available.
    view = Utils.findRequiredView(source, R.id.radio_button_show_all, "field 'radioButton' and method 'onClick'");
    target.radioButton = Utils.castView(view, R.id.radio_button_show_all, "field 'radioButton'", RadioButton.class);
    viewRadioShowAll = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // triggers the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_button_show_available, "field 'radioButton2' and method 'onClick'");
    target.radioButton2 = Utils.castView(view, R.id.radio_button_show_available, "field 'radioButton2'", RadioButton.class);
    viewRadioShowAvailable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
          target.onClick(view);
      }
    });
    target.searchFilterList = Utils.findRequiredViewAsType(source, R.id.search_filter_list, "field 'searchFilterList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.all_titles_value, "field 'allTitlesValue' and method 'onClick'");
    target.allTitlesValue = Utils.castView(view, R.id.all_titles_value, "field 'allTitlesValue'", AppCompatTextView.class);
    viewAllTitles = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.available_titles_value, "field 'availableTitlesValue' and method 'onClick'");
    target.availableTitlesValue = Utils.castView(view, R.id.available_titles_value, "field 'availableTitlesValue'", AppCompatTextView.class);
    viewAvailableTitles = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.icSearch = Utils.findRequiredViewAsType(source, R.id.ic_search, "field 'icSearch'", AppCompatImageView.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.textToolbar, "field 'titleToolbar'", AppCompatTextView.class);
    target.containerFilterFacets = Utils.findRequiredView(source, R.id.container_filters_facets, "field 'containerFilterFacets'");
    target.textSearch = Utils.findRequiredViewAsType(source, R.id.text_search, "field 'textSearch'", EditText.class);
    target.searchFilterFacets = Utils.findRequiredViewAsType(source, R.id.search_filter_facets, "field 'searchFilterFacets'", RecyclerView.class);

    // Only the method is bound here, so this View is reachable only through viewCloseFilter.
    view = Utils.findRequiredView(source, R.id.ic_close_filter, "method 'onClickClose'");
    viewCloseFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickClose();
      }
    });

    // The remove button calls onClickClearFilter, which asks the listener to refresh the
    // presenter.
    view = Utils.findRequiredView(source, R.id.button_remove_filters, "method 'onClickClearFilter'");
    viewRemoveFilters = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
         target.onClickClearFilter();
      }
    });
  }

  @Override
  public void unbind() {
    SearchResultFilterListFragment target = this.target;
    // A second call fails here, before any field changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding already reads as cleared while the rest of the
    // method runs.
    this.target = null;

    target.reloadingView = null;
    target.containerFilter = null;
    target.radioButton = null;
    target.radioButton2 = null;
    target.searchFilterList = null;
    target.allTitlesValue = null;
    target.availableTitlesValue = null;
    target.textView = null;
    target.icSearch = null;
    target.titleToolbar = null;
    target.containerFilterFacets = null;
    target.textSearch = null;
    target.searchFilterFacets = null;

    // Listeners are detached through the private references, because the fragment's fields were
    // nulled above.
    viewRadioShowAll.setOnClickListener(null);
    viewRadioShowAll = null;
    viewRadioShowAvailable.setOnClickListener(null);
    viewRadioShowAvailable = null;
    viewAllTitles.setOnClickListener(null);
    viewAllTitles = null;
    viewAvailableTitles.setOnClickListener(null);
    viewAvailableTitles = null;
    viewCloseFilter.setOnClickListener(null);
    viewCloseFilter = null;
    viewRemoveFilters.setOnClickListener(null);
    viewRemoveFilters = null;
  }
}
