/*
 * Exposes the user groups screen as a root layout, a TabLayout and a ViewPager2. Static inflate
 * builds fragment_user_groups, and a subclass implements setViewModel for a UserGroupsViewModel.
 * Nothing in this class links the tabs to the pager.
 */
package app.databinding2;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.usergroups.viewmodels.UserGroupsViewModel;

@SuppressLint("RestrictedApi")
public abstract class UserGroupsBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TabLayout groupTabs;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Holds the last view model given to setViewModel and starts as null; it is protected for the
   * implementing subclass.
   */
  protected UserGroupsViewModel viewModel;

  protected UserGroupsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TabLayout tabLayout, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    // The constructor parameter tabLayout is stored under the name groupTabs.
    this.groupTabs = tabLayout;
    this.pager = pager;
  }

  public abstract void setViewModel(@Nullable UserGroupsViewModel viewModel);

  @NonNull
  public static UserGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; root and attachToRoot follow
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates fragment_user_groups and casts the result, which requires that layout to map to
    // this class.
    return (UserGroupsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_groups, root, attachToRoot, bindingComponent);
  }
}
