/*
 * Connects SettingsLanguageViewHolder to its row layout: the constructor finds the radio button by
 * id, fails if it is absent, and stores it in the holder, and unbind clears that field.
 */
package velvitro.reader.settings.presenter.adapter.model;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class SettingsLanguageViewHolder_ViewBinding implements Unbinder {
  private SettingsLanguageViewHolder target;

  @UiThread
  public SettingsLanguageViewHolder_ViewBinding(SettingsLanguageViewHolder target, View source) {
    this.target = target;

    target.checkLanguageSelect = Utils.findRequiredViewAsType(source, R.id.settings_language_item_select, "field 'checkLanguageSelect'", AppCompatRadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsLanguageViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkLanguageSelect = null;
  }
}
