/*
 * Binds a statistics screen that holds three included layouts, each with its own binding, next to
 * a scroll view, a LinearLayout, a background view and a loading view. The includes are attached
 * as contained bindings, so invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings pass each call on to them as well as acting on this binding's own mask. Each
 * include is also an observed local field (ids 0 to 2), and a change to its field 0 sets bit 0x1,
 * 0x2 or 0x4. executeBindings clears the mask and then runs any pending work in the three
 * includes.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class FragmentStatisticsBindingLargeImpl extends FragmentStatisticsBinding {
  /**
   * Ten slots in all. The includes are registered against parent views 0, 1 and 2:
   * view_no_reminder goes into slot 5 inside view 0, layout_share_last_statistics into slot 3
   * inside view 1, and layout_shared_statistics into slot 4 inside view 2.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);

  static {
    sIncludes.setIncludes(0, 
        new String[] {"view_no_reminder"},
        new int[] {5},
        new int[] {R.layout.view_no_reminder});
    sIncludes.setIncludes(1, 
        new String[] {"layout_share_last_statistics"},
        new int[] {3},
        new int[] {R.layout.layout_share_last_statistics});
    sIncludes.setIncludes(2, 
        new String[] {"layout_shared_statistics"},
        new int[] {4},
        new int[] {R.layout.layout_shared_statistics});
  }

  /**
   * Views found by id fill slots 6 to 9, after the three include slots 3 to 5.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.clMain, 6);
    sViewsWithIds.put(R.id.flMain, 7);
    sViewsWithIds.put(R.id.backgroundStatistics, 8);
    sViewsWithIds.put(R.id.loading_view, 9);
  }

  @NonNull
  private final ConstraintLayout mainLayout;

  @NonNull
  private final ConstraintLayout backgroundLayout;

  /**
   * -1 keeps the binding pending until its first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public FragmentStatisticsBindingLargeImpl(DataBindingComponent bindingComponent, View root) {
    // Slots 0 to 2 hold the views that host the includes, 3 to 5 the include bindings, and 6 to 9
    // the views found by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentStatisticsBindingLargeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 3 matches the three observed includes. The two nulls are views the
    // superclass declares but this layout does not provide.
    super(bindingComponent, root, 3
        , (View) bindings[8]
        , (NestedScrollView) bindings[6]
        , (CardSummaryBinding) bindings[3]
        , (LinearLayout) bindings[7]
        , (NotTouchableLoadingView) bindings[9]
        , (MotionLayout) bindings[2]
        , (SingleTextItemBinding) bindings[5]
        , null
        , null
        , (TextViewsBinding) bindings[4]
        );
    // Registers each include as a child of this binding, so a rebind it requests is scheduled
    // through this one.
    setContainedBinding(this.statsHeader);
    // bindings[0] and bindings[1] are kept only in private fields. Their tags, and the tag of the
    // motion layout in slot 2, are cleared after mapping.
    this.mainLayout = (ConstraintLayout) bindings[0];
    this.mainLayout.setTag(null);
    this.backgroundLayout = (ConstraintLayout) bindings[1];
    this.backgroundLayout.setTag(null);
    this.motionLayout.setTag(null);
    setContainedBinding(this.summaryHeader);
    setContainedBinding(this.footerHeader);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets 0x8, a bit outside the three change bits, and invalidates every include before making a
   * single rebind request for this binding.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 8L;
    }
    statsHeader.invalidateAll();
    summaryHeader.invalidateAll();
    footerHeader.invalidateAll();
    requestRebind();
  }

  /**
   * Reports pending work if this mask is non-zero or if any include has pending work, and stops at
   * the first true.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (statsHeader.hasPendingBindings()) {
      return true;
    }
    if (summaryHeader.hasPendingBindings()) {
      return true;
    }
    if (footerHeader.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /**
   * Hands the same owner to each include so they observe under the same lifecycle as this binding.
   */
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    statsHeader.setLifecycleOwner(lifecycleOwner);
    summaryHeader.setLifecycleOwner(lifecycleOwner);
    footerHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Example: local field 2 with fieldId 0 reaches onLastStatisticsChanged, which sets 0x4 and
    // returns true. Any other local id returns false.
    switch (localFieldId) {
      case 0 :
        return onNoReminderChanged((SingleTextItemBinding) object, fieldId);
      case 1 :
        return onSharedStatisticsChanged((CardSummaryBinding) object, fieldId);
      case 2 :
        return onLastStatisticsChanged((TextViewsBinding) object, fieldId);
    }
    return false;
  }
  /**
   * A change to field 0 of local field 0 sets bit 0x1; other field ids return false. The two
   * handlers below do the same with 0x2 and 0x4.
   */
  private boolean onNoReminderChanged(SingleTextItemBinding NoReminder, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onSharedStatisticsChanged(CardSummaryBinding SharedStatistics, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onLastStatisticsChanged(TextViewsBinding LastStatistics, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The mask is cleared first, and then each include runs its own pending bindings. This binding
    // writes no view property itself.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(statsHeader);
    executeBindingsOn(summaryHeader);
    executeBindingsOn(footerHeader);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through the typed setters only.
    return false;
  }
}
