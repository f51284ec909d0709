/*
 * Fills a SearchFilterItemViewHolder's view and string fields from the inflated row and later
 * clears them. The constructor finds each view by id and casts it, and a missing view makes
 * ButterKnife throw, naming the field. The see-more and see-less strings are read from the row's
 * resources. unbind nulls the view fields and this binding's target, and a second call throws.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class SearchFilterItemViewHolder_ViewBinding implements Unbinder {
  private SearchFilterItemViewHolder target;

  public SearchFilterItemViewHolder_ViewBinding(SearchFilterItemViewHolder target, View source) {
    this.target = target;

    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.filter_label, "field 'txtLabel'", TextView.class);
    target.mRecyclerValues = Utils.findRequiredViewAsType(source, R.id.filter_list_values, "field 'mRecyclerValues'", RecyclerView.class);
    target.motionLayout = Utils.findRequiredViewAsType(source, R.id.search_filter_list_item_view, "field 'motionLayout'", MotionLayout.class);
    // arrowView is declared as a plain View, so no cast is needed.
    target.arrowView = Utils.findRequiredView(source, R.id.arrows_direction, "field 'arrowView'");

    Resources res = source.getContext().getResources();
    // These strings are resolved once, at binding time, using the row view's context.
    target.strListMore = res.getString(R.string.STRING_LIST_SEE_MORE);
    target.strListLess = res.getString(R.string.STRING_LIST_SEE_LESS);
  }

  @Override
  public void unbind() {
    SearchFilterItemViewHolder target = this.target;
    // Clearing target first makes a second unbind fail here, instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLabel = null;
    target.mRecyclerValues = null;
    target.motionLayout = null;
    target.arrowView = null;
  }
}
