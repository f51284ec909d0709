/*
 * Declares the binding type for the reminder settings fragment layout. It holds eight views as
 * public final fields, one of them the SingleTextBinding of an included layout, and leaves
 * setViewModel to a subclass. The static inflate methods build an instance from
 * R.layout.fragment_settings_reminder through ViewDataBinding.inflateInternal.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel;

public abstract class ReminderSettingsFragmentBinding extends ViewDataBinding {
  public final View mBackground;

  public final View mFloatingActionButton;

  public final FrameLayout mContainer;

  public final MotionLayout mMotionLayout;

  public final SingleTextBinding mIncludedSwitch;

  public final RecyclerView mRecyclerView;

  public final View mDivider;

  public final View mFooter;

  /**
   * Holds the view model for subclasses; this class only reads it, in getViewModel.
   */
  protected ReminderViewModel mViewModel;

  protected ReminderSettingsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View background, View floatingActionButton, FrameLayout container,
      MotionLayout motionLayout, SingleTextBinding includedSwitch, RecyclerView recyclerView,
      View divider, View footer) {
    // Stores the constructor arguments in order, so the fields stay as they were passed in.
    super(_bindingComponent, _root, _localFieldCount);
    this.mBackground = background;
    this.mFloatingActionButton = floatingActionButton;
    this.mContainer = container;
    this.mMotionLayout = motionLayout;
    this.mIncludedSwitch = includedSwitch;
    this.mRecyclerView = recyclerView;
    this.mDivider = divider;
    this.mFooter = footer;
  }

  public abstract void setViewModel(ReminderViewModel viewModel);

  /**
   * This class never assigns mViewModel, so the result depends on the subclass's setViewModel and
   * is null before it runs.
   */
  public ReminderViewModel getViewModel() {
      return mViewModel;
  }

  public static ReminderSettingsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the four-argument overload it delegates to is
    // marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReminderSettingsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ReminderSettingsFragmentBinding>inflateInternal(inflater, R.layout.fragment_settings_reminder, root, attachToRoot, component);
  }
}
