/*
 * Binds one filter value row: finds the value label and checkbox in the row view and stores them
 * in the holder's fields. unbind() clears both fields and throws if it is called a second time.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.TextViewWithValue;

public class SearchResultsFilterItemViewHolder_ViewBinding implements Unbinder {
  private SearchResultsFilterItemViewHolder target;

  public SearchResultsFilterItemViewHolder_ViewBinding(SearchResultsFilterItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type, so a wrong layout fails here at bind time.
    target.textViewWithValue = Utils.findRequiredViewAsType(source, R.id.label_value, "field 'textViewWithValue'", TextViewWithValue.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox_filter, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SearchResultsFilterItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewWithValue = null;
    target.checkBox = null;
  }
}
