/*
 * Holds the six views of the purchase suggestion filter dialog, three checkboxes and three status
 * text views, and inflates that dialog layout into this binding type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.suggestPurchase.view.widgets.SuggestPurchaseStatusTextView;

public abstract class DialogFilterSuggestPurchaseBinding extends ViewDataBinding {
  /**
   * Receives the constructor's checkBoxFirst argument.
   */
  public final AppCompatCheckBox checkBought;

  public final AppCompatCheckBox checkBoxSecond;

  /**
   * Receives the constructor's checkBoxThird argument.
   */
  public final AppCompatCheckBox checkRefused;

  public final SuggestPurchaseStatusTextView statusFirst;

  public final SuggestPurchaseStatusTextView statusSecond;

  public final SuggestPurchaseStatusTextView statusThird;

  /**
   * Arguments are positional, so subclasses must pass the three checkboxes and then the three
   * status views in the order the fields expect.
   */
  protected DialogFilterSuggestPurchaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox checkBoxFirst, AppCompatCheckBox checkBoxSecond,
      AppCompatCheckBox checkBoxThird, SuggestPurchaseStatusTextView statusFirst,
      SuggestPurchaseStatusTextView statusSecond, SuggestPurchaseStatusTextView statusThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBought = checkBoxFirst;
    this.checkBoxSecond = checkBoxSecond;
    this.checkRefused = checkBoxThird;
    this.statusFirst = statusFirst;
    this.statusSecond = statusSecond;
    this.statusThird = statusThird;
  }

  public static DialogFilterSuggestPurchaseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as a plain Object; the other overload passes
   * DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  public static DialogFilterSuggestPurchaseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // Inflates the dialog layout and casts the returned binding; the cast throws
    // ClassCastException if that layout maps to another binding class.
    return (DialogFilterSuggestPurchaseBinding)inflateInternal(inflater, R.layout.dialog_filter_suggest_purchase, root, attachToRoot, bindingComponent);
  }
}
