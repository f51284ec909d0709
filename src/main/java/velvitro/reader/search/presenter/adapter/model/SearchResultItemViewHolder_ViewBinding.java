/*
 * Binds the title, cover and format icon of a SearchResultItemViewHolder by id and casts each, and
 * throws if any is missing. unbind nulls the three fields and the target, so a second unbind
 * throws IllegalStateException.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class SearchResultItemViewHolder_ViewBinding implements Unbinder {
  private SearchResultItemViewHolder target;

  public SearchResultItemViewHolder_ViewBinding(SearchResultItemViewHolder target, View source) {
    this.target = target;

    target.resultTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'resultTitle'", AppCompatTextView.class);
    target.resultCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'resultCover'", AppCompatImageView.class);
    target.iconBook = Utils.findRequiredViewAsType(source, R.id.iconBook, "field 'iconBook'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    SearchResultItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultTitle = null;
    target.resultCover = null;
    target.iconBook = null;
  }
}
