/*
 * Looks up the suggest_list view in the source as a required PaginationRecyclerView, throwing if
 * it is missing or of another type; unbind does nothing.
 */
package velvitro.reader.suggestPurchase.view;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

public class SuggestPurchaseViewFragment_ViewBinding implements Unbinder {
  public SuggestPurchaseViewFragment_ViewBinding(SuggestPurchaseViewFragment fragment, View source) {
    PaginationRecyclerView suggestRecyclerView = Utils.findRequiredViewAsType(source, R.id.suggest_list, "field 'suggestRecyclerView'", PaginationRecyclerView.class);
    throw null;
  }

  @Override
  public void unbind() {
  }
}
