/*
 * Wires SettingsInformationFragment to its inflated layout. The constructor finds the privacy,
 * terms and accessibility buttons and points each one at the fragment's onClick, which tells them
 * apart by view id. It also copies two string resources from the layout's context into the
 * fragment. The three views are kept here so unbind can detach their listeners, and unbind may run
 * only once.
 */
package velvitro.reader.settings.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.cra.R;

public class SettingsInformationFragment_ViewBinding implements Unbinder {
  private SettingsInformationFragment target;

  private View viewAccessibility;

  private View viewPrivacy;

  private View viewTerms;

  @UiThread
  public SettingsInformationFragment_ViewBinding(final SettingsInformationFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.account_button_accessibility, "field 'buttonAccessibility' and method 'onClick'");
    // Only the accessibility button is stored on the fragment, because the fragment hides it when
    // the accessibility URL string is empty.
    target.buttonAccessibility = view;
    viewAccessibility = view;
    // DebouncingOnClickListener drops clicks that follow in quick succession, so a fast double tap
    // does not open a link twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_button_privacy, "method 'onClick'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_button_terms, "method 'onClick'");
    viewTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The strings come from the source view's context, so they follow that view's resource
    // configuration.
    Context context = source.getContext();
    target.mTitleApp = context.getResources().getString(R.string.MENU_SETTINGS_INFO_LABEL);
    target.accessibilityURL = context.getResources().getString(R.string.accessibilityURL);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsInformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonAccessibility = null;

    viewAccessibility.setOnClickListener(null);
    viewAccessibility = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewTerms.setOnClickListener(null);
    viewTerms = null;
  }
}
