/*
 * Declares the views of the notification screen and the NotificationViewModel bound to them. The
 * views are a list, two selectable circles, a select-all row with its separator and an included
 * toolbar. It has no inflate helper, so instances come from a subclass constructor, and the model
 * is set through the abstract setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel;

public abstract class NotificationBinding extends ViewDataBinding {
  public final RecyclerView notificationRecyclerView;

  public final SelectableCircle firstCircle;

  public final SelectableCircle secondCircle;

  /**
   * Binding of an included toolbar layout; its views are reached through this nested binding
   * rather than as a plain view.
   */
  public final ToolbarBinding toolbarLayout;

  public final LinearLayout selectedAll;

  public final View separatorSelectedAll;

  protected NotificationViewModel mViewModel;

  protected NotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, SelectableCircle firstCircle, SelectableCircle secondCircle,
      LinearLayout container, View divider, ToolbarBinding headerBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationRecyclerView = list;
    this.firstCircle = firstCircle;
    this.secondCircle = secondCircle;
    this.selectedAll = container;
    this.separatorSelectedAll = divider;
    this.toolbarLayout = headerBinding;
  }

  public abstract void setViewModel(NotificationViewModel viewModel);

  public NotificationViewModel getViewModel() {
    return mViewModel;
  }
}
