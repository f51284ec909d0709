/*
 * Wraps fragment_notification_content, whose only exposed member is the binding of an included
 * summary layout. The static inflate methods build the layout with the default binding component
 * or a given one.
 */
package app.databinding2;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

@SuppressLint("RestrictedApi")
public abstract class FragmentNotificationContentBinding extends ViewDataBinding {

  /**
   * This is a nested binding, not a View. The summary's views and variables are reached through
   * its own fields.
   */
  @NonNull
  public final LayoutSummaryBinding contentBinding;

  protected FragmentNotificationContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutSummaryBinding contentBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentBinding = contentBinding;
  }

  @NonNull
  public static FragmentNotificationContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; root and attachToRoot follow
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNotificationContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates fragment_notification_content and casts the result, which requires the layout to
    // map to this class.
    return (FragmentNotificationContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_notification_content, root, attachToRoot, bindingComponent);
  }
}
