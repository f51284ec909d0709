/*
 * Finds the format icon, the label-value view and the checkbox of a
 * SearchResultsFilterFormatsItemViewHolder by id, and throws if any is missing. unbind nulls those
 * three fields and drops the target. A second unbind throws IllegalStateException, because the
 * target is already gone.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.TextViewWithValue;

public class SearchResultsFilterFormatsItemViewHolder_ViewBinding implements Unbinder {
  private SearchResultsFilterFormatsItemViewHolder target;

  public SearchResultsFilterFormatsItemViewHolder_ViewBinding(
      SearchResultsFilterFormatsItemViewHolder target, View source) {
    this.target = target;

    target.icFormat = Utils.findRequiredViewAsType(source, R.id.ic_format_book, "field 'icFormat'", AppCompatImageView.class);
    target.icTextValue = Utils.findRequiredViewAsType(source, R.id.ic_format_text, "field 'icTextValue'", TextViewWithValue.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox_filter, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SearchResultsFilterFormatsItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icFormat = null;
    target.icTextValue = null;
    target.checkBox = null;
  }
}
