/*
 * Assigns the label and icon fields of SuggestPurchaseStatusTextView from the given source view.
 * It throws with the field name if either id is missing or the view is of another type; unbind
 * only drops the reference to the target.
 */
package velvitro.reader.suggestPurchase.view.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class SuggestPurchaseStatusTextView_ViewBinding implements Unbinder {
  private SuggestPurchaseStatusTextView target;

  public SuggestPurchaseStatusTextView_ViewBinding(SuggestPurchaseStatusTextView target, View source) {
    this.target = target;

    target.suggestStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'suggestStatus'", TextView.class);
    target.suggestIconStatus = Utils.findRequiredViewAsType(source, R.id.icon_status, "field 'suggestIconStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    target = null;
  }
}
