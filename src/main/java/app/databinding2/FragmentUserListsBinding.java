/*
 * Declares the binding type for the fragment_user_lists layout: a container, a TabLayout and a
 * ViewPager2, all final and set by the constructor. A concrete subclass stores the
 * UserListsViewModel through setViewModel, and getViewModel returns it. The inflate overloads
 * build the binding from the layout resource, the shorter one passing the default component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel;

public abstract class FragmentUserListsBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final TabLayout tabs;

  public final ViewPager2 pager;

  /**
   * Stays as the subclass setter left it; getViewModel only reads it.
   */
  protected UserListsViewModel mViewModel;

  protected FragmentUserListsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TabLayout tabs, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tabs = tabs;
    this.pager = pager;
  }

  public abstract void setViewModel(UserListsViewModel viewModel);

  public UserListsViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentUserListsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserListsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates fragment_user_lists and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentUserListsBinding>inflateInternal(inflater, R.layout.fragment_user_lists, root, attachToRoot, component);
  }
}
