/*
 * Keeps a notification row's views in step with a NotificationItemViewModel. setViewModel,
 * invalidateAll and the five LiveData callbacks that onFieldChange dispatches only set bits under
 * the object lock and request a rebind. executeBindings later takes the bits, re-reads and
 * re-observes each LiveData whose mask is hit, and writes the results as visibility, content
 * description and text. All state passes through mDirtyFlags and the viewModel field.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.records.binding.ViewBindingsKt;
import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationItemViewModel;

/**
 * Data binding class for a notification row. Bits 0x1 to 0x10 follow the five LiveData fields,
 * 0x20 the view model variable and 0x40 a full invalidation.
 */
public class ItemNotificationBindingImpl extends ItemNotificationBinding {
  /**
   * Null because the layout has no included layouts to bind separately.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Shared by all instances and filled once in the static block; mapBindings uses it to place
   * id-only views at fixed slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts with every bit set so that the state before the first bind counts as pending.
   */
  private long mDirtyFlags = -1L;
  /**
   * Root and image view kept in private fields because the parent binding class exposes no field
   * for them.
   */
  private final LinearLayoutCompat mboundView0;
  private final AppCompatImageView mboundView2;

  static {
    // Views with ids but no binding expression, mapped to their slot in the bindings array.
    sViewsWithIds.put(R.id.container_list_item, 6);
    sViewsWithIds.put(R.id.container, 7);
    sViewsWithIds.put(R.id.selectableNotification, 8);
  }

  /**
   * Slot 0 is the root, slots 1 to 5 are views with expressions and slots 6 to 8 are the id-only
   * views. Each cast must match the view type stored at its slot.
   */
  private ItemNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 5 is the number of observed LiveData fields, matching localFieldId 0 to 4 in onFieldChange.
    super(bindingComponent, root, 5
        , (AppCompatImageView) bindings[5], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[6]
        , (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4]
        , (SelectableCircle) bindings[8]
        );
    this.imageAction.setTag(null);
    this.imageIcon.setTag(null);
    this.mboundView0 = (LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (AppCompatImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.textBottom.setTag(null);
    this.textTop.setTag(null);
    // Stores this binding on the root so a lookup from that view returns this object.
    setRootTag(root);
    // Forces a full first bind of every view.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The 0x40 bit alone passes every mask in executeBindings, so the earlier per-field bits
        // may be overwritten.
        mDirtyFlags = 0x40L;
    }
    // Only schedules executeBindings, so repeated invalidations before the next pass collapse into
    // one.
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Checked under the same lock as the writers, so bits set from another thread are seen.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setViewModel(NotificationItemViewModel ViewModel) {
    // The field is written before 0x20 is set, so the pass this triggers, which reads viewModel
    // after taking the flags, sees the new model.
    this.viewModel = ViewModel;
    synchronized(this) {
      // The 0x20 bit is part of every field mask, so a new view model re-reads all five sources
      // and re-registers their observers.
      mDirtyFlags |= 0x20L;
    }
    // Notifies property listeners that variable 5 changed, even though setVariable does not accept
    // that id.
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case casts to the type that was registered at that index; the index and the type must
    // stay in step with executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelDescription((LiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelTitle((LiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelVisibility((LiveData<java.lang.Integer>) object, fieldId);
      case 3 :
        return onChangeViewModelDate((LiveData<java.lang.String>) object, fieldId);
      case 4 :
        return onChangeViewModelDateVisibility((LiveData<java.lang.Integer>) object, fieldId);
    }
    // Any other index is ignored and reported as not handled, so no rebind is requested.
    return false;
  }
  /**
   * Only fieldId 0, a change of the LiveData's value, sets bit 0x1; other ids fall through to
   * false.
   */
  private boolean onChangeViewModelDescription(LiveData<java.lang.String> ViewModelDescription, int fieldId) {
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
  /**
   * Bit 0x2 drives the text of textTop.
   */
  private boolean onChangeViewModelTitle(LiveData<java.lang.String> ViewModelTitle, int fieldId) {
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
  /**
   * Bit 0x4 drives the visibility of imageIcon.
   */
  private boolean onChangeViewModelVisibility(LiveData<java.lang.Integer> ViewModelVisibility, int fieldId) {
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
  /**
   * Bit 0x8 drives the text of textBottom.
   */
  private boolean onChangeViewModelDate(LiveData<java.lang.String> ViewModelDate, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x10 drives the visibility of imageAction.
   */
  private boolean onChangeViewModelDateVisibility(LiveData<java.lang.Integer> ViewModelDateVisibility, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are taken and reset under the lock; changes that arrive during the bind set new
    // bits and cause another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Every local starts at null, so a model or LiveData that is null gives the views null.
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibility = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelDescription = null;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelDateVisibility = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
    java.lang.String viewModelTitleValue = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelDate = null;
    java.lang.Integer viewModelVisibilityValue = null;
    java.lang.String viewModelDescriptionValue = null;
    java.lang.Integer viewModelDateVisibilityValue = null;
    java.lang.String viewModelDateValue = null;
    // Snapshot taken after the flags; every block below reads this one model even if setViewModel
    // runs meanwhile.
    NotificationItemViewModel viewModel = this.viewModel;

    // 0x7f is the union of all seven bits.
    if ((dirtyFlags & 0x7fL) != 0) {

        // Each mask is 0x60 plus one field bit; for example 0x61 means the description changed, or
        // the view model was set, or there was a full invalidation.
        if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getAccessibilityText();
                }
                // Also runs with null, which drops the observer left from the previous view model.
                updateLiveDataRegistration(0, viewModelDescription);


                if (viewModelDescription != null) {
                    // read viewModel.description.getValue()
                    viewModelDescriptionValue = viewModelDescription.getValue();
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateLiveDataRegistration(1, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleValue = viewModelTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.visibility
                    viewModelVisibility = viewModel.getVisibility();
                }
                updateLiveDataRegistration(2, viewModelVisibility);


                if (viewModelVisibility != null) {
                    // read viewModel.visibility.getValue()
                    viewModelVisibilityValue = viewModelVisibility.getValue();
                }
        }
        if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.date
                    viewModelDate = viewModel.getDate();
                }
                updateLiveDataRegistration(3, viewModelDate);


                if (viewModelDate != null) {
                    // read viewModel.date.getValue()
                    viewModelDateValue = viewModelDate.getValue();
                }
        }
        if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.dateVisibility
                    viewModelDateVisibility = viewModel.getIndicatorVisibility();
                }
                // Index 4 observes getIndicatorVisibility, and its bit 0x10 later drives
                // imageAction.
                updateLiveDataRegistration(4, viewModelDateVisibility);


                if (viewModelDateVisibility != null) {
                    // read viewModel.dateVisibility.getValue()
                    viewModelDateVisibilityValue = viewModelDateVisibility.getValue();
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x70L) != 0) {

        // imageAction follows dateVisibility, not an action-specific field.
        ViewBindingsKt.bindVisibility(this.imageAction, viewModelDateVisibility);
    }
    if ((dirtyFlags & 0x64L) != 0) {

        // The LiveData itself is passed, not its value, so with a null model the adapter receives
        // null.
        ViewBindingsKt.bindVisibility(this.imageIcon, viewModelVisibility);
    }
    if ((dirtyFlags & 0x61L) != 0) {

        // Always true on supported platforms; the description is applied only as content
        // description of the icon view, never as text.
        if(getBuildSdkInt() >= 4) {
            // A null value clears any content description set by an earlier bind.
            this.mboundView2.setContentDescription(viewModelDescriptionValue);
        }
    }
    if ((dirtyFlags & 0x68L) != 0) {

        // Skips the underlying setText when the text is already equal, which saves a relayout.
        TextViewBindingAdapter.setText(this.textBottom, viewModelDateValue);
    }
    if ((dirtyFlags & 0x62L) != 0) {

        TextViewBindingAdapter.setText(this.textTop, viewModelTitleValue);
    }
  }

  /**
   * Nine slots: the root at 0, the five bound views at 1 to 5, and the three ids from
   * sViewsWithIds at 6 to 8.
   */
  public ItemNotificationBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through the typed setters only.
    return false;
  }
}
