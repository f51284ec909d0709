/*
 * Declares the view fields of the notification screen layout and inflates that layout through the
 * data binding library. A subclass fills the fields once through the constructor, and since they
 * are final they stay fixed for the binding's life. Two of them are bindings of included layouts
 * rather than plain views. Both inflate variants end in inflateInternal with
 * fragment_notification, and the three-argument one uses the default binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public abstract class FragmentNotificationBinding extends ViewDataBinding {
  public final View contentBlocker;

  public final NotTouchableLoadingView loadingView;

  public final FrameLayout notificationContentContainer;

  public final DateItemBinding notificationEmpty;

  public final NotificationBinding notificationListContainer;

  public final View separator;

  /**
   * Parameter names differ from the fields they fill: headerView becomes contentBlocker, container
   * becomes notificationContentContainer and footerView becomes separator.
   */
  protected FragmentNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerView, NotTouchableLoadingView loadingView, FrameLayout container,
      DateItemBinding notificationEmpty, NotificationBinding notificationListContainer,
      View footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentBlocker = headerView;
    this.loadingView = loadingView;
    this.notificationContentContainer = container;
    this.notificationEmpty = notificationEmpty;
    this.notificationListContainer = notificationListContainer;
    this.separator = footerView;
  }

  public static FragmentNotificationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentNotificationBinding>inflateInternal(inflater, R.layout.fragment_notification, root, attachToRoot, component);
  }
}
