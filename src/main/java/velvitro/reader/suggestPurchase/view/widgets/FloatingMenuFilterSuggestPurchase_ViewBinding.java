/*
 * Assigns the dialog's three status labels and three check boxes from the given source view. Each
 * lookup is required, so a missing id or a view of another type throws during binding, naming the
 * field in the message. unbind only drops the binder's reference to the dialog, and the assigned
 * view fields stay set on it.
 */
package velvitro.reader.suggestPurchase.view.widgets;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class FloatingMenuFilterSuggestPurchase_ViewBinding implements Unbinder {
  private FloatingMenuFilterSuggestPurchase target;

  public FloatingMenuFilterSuggestPurchase_ViewBinding(FloatingMenuFilterSuggestPurchase target, View source) {
    this.target = target;

    target.checkTextProcess = Utils.findRequiredViewAsType(source, R.id.check_text_process, "field 'checkTextProcess'", SuggestPurchaseStatusTextView.class);
    target.checkTextBought = Utils.findRequiredViewAsType(source, R.id.check_text_bought, "field 'checkTextBought'", SuggestPurchaseStatusTextView.class);
    target.checkTextRefused = Utils.findRequiredViewAsType(source, R.id.check_text_refused, "field 'checkTextRefused'", SuggestPurchaseStatusTextView.class);
    target.checkProcess = Utils.findRequiredViewAsType(source, R.id.check_process, "field 'checkProcess'", CheckBox.class);
    target.checkBought = Utils.findRequiredViewAsType(source, R.id.check_bought, "field 'checkBought'", CheckBox.class);
    target.checkRefused = Utils.findRequiredViewAsType(source, R.id.check_refused, "field 'checkRefused'", CheckBox.class);
  }

  @Override
  public void unbind() {
    target = null;
  }
}
