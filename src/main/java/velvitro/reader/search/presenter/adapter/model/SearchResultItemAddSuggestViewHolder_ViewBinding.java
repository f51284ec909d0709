/*
 * Looks up the OK button, the cancel button and the title of a
 * SearchResultItemAddSuggestViewHolder by id, and throws if any is missing. The title is kept as a
 * plain View with no cast. unbind nulls all three fields and drops the target, so a second unbind
 * throws IllegalStateException instead of running again.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class SearchResultItemAddSuggestViewHolder_ViewBinding implements Unbinder {
  private SearchResultItemAddSuggestViewHolder target;

  public SearchResultItemAddSuggestViewHolder_ViewBinding(
      SearchResultItemAddSuggestViewHolder target, View source) {
    this.target = target;

    target.buttonOk = Utils.findRequiredViewAsType(source, R.id.add_suggest_button_ok, "field 'buttonOk'", AppCompatButton.class);
    target.buttonCancel = Utils.findRequiredViewAsType(source, R.id.add_suggest_button_no, "field 'buttonCancel'", AppCompatButton.class);
    target.title = Utils.findRequiredView(source, R.id.add_suggest_title, "field 'title'");
  }

  @Override
  public void unbind() {
    SearchResultItemAddSuggestViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonOk = null;
    target.buttonCancel = null;
    target.title = null;
  }
}
