/*
 * Binds SearchResultsFilterViewHolder to its layout: it finds the required views and assigns them
 * to the holder's fields. It sends clicks on the label, more, less, all and arrow views through
 * debouncing listeners to the holder's onClick, and loads four strings into its string fields. The
 * clickable views are also kept here, so unbind can detach their listeners. unbind works once and
 * throws on a second call.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class SearchResultsFilterViewHolder_ViewBinding implements Unbinder {
  private SearchResultsFilterViewHolder target;

  /**
   * The clickable views are kept in this class, so unbind can remove their listeners without going
   * through the target's fields.
   */
  private View txtLabelView;

  private View showMoreView;

  private View showLessView;

  private View showAllView;

  private View arrowsDirectionView;

  public SearchResultsFilterViewHolder_ViewBinding(final SearchResultsFilterViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. castView then checks that the view is a
    // TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.label_result_filter, "field 'txtLabel' and method 'onClick'");
    target.txtLabel = Utils.castView(view, R.id.label_result_filter, "field 'txtLabel'", TextView.class);
    txtLabelView = view;
    // DebouncingOnClickListener ignores clicks that follow an accepted click too closely, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRecyclerValues = Utils.findRequiredViewAsType(source, R.id.recycler_result_filter, "field 'mRecyclerValues'", RecyclerView.class);
    target.motionLayout = Utils.findRequiredViewAsType(source, R.id.search_result_filter_list_item_view, "field 'motionLayout'", MotionLayout.class);
    view = Utils.findRequiredView(source, R.id.show_more, "field 'showMore' and method 'onClick'");
    target.showMore = view;
    showMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_less, "field 'showLess' and method 'onClick'");
    target.showLess = view;
    showLessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_all, "field 'showAll' and method 'onClick'");
    target.showAll = view;
    showAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The arrow has no field on the holder; only its listener is wired, and it is tracked here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.arrows_direction, "method 'onClick'");
    arrowsDirectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Read from the source view's context, so the strings follow that context's locale and
    // configuration.
    Resources res = source.getContext().getResources();
    target.strListMore = res.getString(R.string.STRING_LIST_SEE_MORE);
    target.strListLess = res.getString(R.string.STRING_LIST_SEE_LESS);
    target.strContract = res.getString(R.string.STRING_SEARCH_TYPE_CONTRACT);
    target.strExpand = res.getString(R.string.STRING_SEARCH_TYPE_EXPAND);
  }

  @Override
  public void unbind() {
    SearchResultsFilterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only these three target fields are set to null here; the holder's showMore, showLess and
    // showAll fields keep their views.
    target.txtLabel = null;
    target.mRecyclerValues = null;
    target.motionLayout = null;

    // Each clickable view's listener is removed before the reference is dropped, so the views no
    // longer call back into the released target.
    txtLabelView.setOnClickListener(null);
    showMoreView.setOnClickListener(null);
    showLessView.setOnClickListener(null);
    showAllView.setOnClickListener(null);
    arrowsDirectionView.setOnClickListener(null);
    txtLabelView = null;
    showMoreView = null;
    showLessView = null;
    showAllView = null;
    arrowsDirectionView = null;
  }
}
