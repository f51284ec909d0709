/*
 * Finds the value label of a SearchFilterListItemValueViewHolder by id, throwing if it is missing.
 * unbind later nulls that label and the target. A second unbind throws IllegalStateException.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class SearchFilterListItemValueViewHolder_ViewBinding implements Unbinder {
  private SearchFilterListItemValueViewHolder target;

  public SearchFilterListItemValueViewHolder_ViewBinding(SearchFilterListItemValueViewHolder target,
      View source) {
    this.target = target;

    target.mValueLabel = Utils.findRequiredViewAsType(source, R.id.search_filter_value_item_label, "field 'mValueLabel'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SearchFilterListItemValueViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mValueLabel = null;
  }
}
