/*
 * Connects AddSuggestPurchaseViewFragment to its inflated layout. It assigns the six view fields,
 * routes clicks on the suggestion-count container to onViewClicked, and loads the title string
 * into mTitle. Each lookup is required, so a missing id or a view of the wrong type throws during
 * binding, with the field or method name in the message.
 */
package velvitro.reader.suggestPurchase.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.SearchTextView;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

public class AddSuggestPurchaseViewFragment_ViewBinding implements Unbinder {
  private AddSuggestPurchaseViewFragment target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View suggestCountContainer;

  public AddSuggestPurchaseViewFragment_ViewBinding(AddSuggestPurchaseViewFragment target, View source) {
    this.target = target;

    target.facetsList = Utils.findRequiredViewAsType(source, R.id.facets_list, "field 'facetsList'", RecyclerView.class);
    target.searchTextView = Utils.findRequiredViewAsType(source, R.id.search_suggest_record, "field 'searchTextView'", SearchTextView.class);
    target.searchResultSuggestList = Utils.findRequiredViewAsType(source, R.id.search_result_suggest_list, "field 'searchResultSuggestList'", PaginationRecyclerView.class);
    target.suggestCountValue = Utils.findRequiredViewAsType(source, R.id.suggest_count_value, "field 'suggestCountValue'", TextView.class);
    target.reloadingFilterView = Utils.findRequiredViewAsType(source, R.id.reloading_filter_view, "field 'reloadingFilterView'", NotTouchableLoadingView.class);
    target.containerSearchNotFound = Utils.findRequiredView(source, R.id.container_search_not_found, "field 'containerSearchNotFound'");

    View view;
    view = Utils.findRequiredView(source, R.id.container_suggest_count, "method 'onViewClicked'");
    suggestCountContainer = view;
    // ButterKnife's debouncing listener drops taps that arrive before the previous one has been
    // handled, so quick repeated taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });

    // The title is read from the source view's context resources. It is the same string the
    // fragment also fetches with getString.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTitle = res.getString(R.string.CONTENT_SUGGESTIONS_TITLE);
  }

  @Override
  public void unbind() {
    suggestCountContainer.setOnClickListener(null);
    suggestCountContainer = null;
    target = null;
  }
}
