/*
 * Binds the invitations screen to InvitationsViewModel. The list gets the model's adapter, the
 * add-email text follows a LiveData visibility, the confirm button follows a LiveData enabled
 * flag, and three click listeners call back into the model. Setter calls and LiveData emissions
 * set bits in dirtyFlags and request a rebind, and executeBindings clears those bits under the
 * lock and updates only the views whose mask matches. Bit 0x8 is the full-invalidate bit, and the
 * initial -1 marks everything dirty for the first pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import user.adapters.InvitationAdapter;
import app.records.binding.ViewBindingsKt;
import app.listeners.ItemClickListener;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel;

public class InvitationsBinding extends InvitationsFragmentBinding implements ItemClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // There are no included layouts; the views with ids but no expressions take slots 5 to 8 of
    // the 9.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_disconnection, 5);
    sViewsWithIds.put(R.id.tvPrompt, 6);
    sViewsWithIds.put(R.id.clEmails, 7);
    sViewsWithIds.put(R.id.loading_view, 8);
  }

  /**
   * Each listener is an ItemClickListener with a source id that onItemClick switches on: cancel 3,
   * add email 1, confirm 2.
   */
  private final View.OnClickListener cancelListener;

  private final View.OnClickListener addEmailListener;

  private final View.OnClickListener confirmListener;

  /**
   * Bits: 0x1 means the visibility LiveData changed, 0x2 the enabled LiveData changed, 0x4 the
   * view model was replaced and 0x8 a full invalidate.
   */
  private long dirtyFlags = -1L;

  public InvitationsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private InvitationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are two local fields, the two LiveData objects registered in executeBindings.
    super(bindingComponent, root, 2
        , (ButtonView) bindings[4]
        , (ButtonView) bindings[3]
        , (ConstraintLayout) bindings[7]
        , (ConstraintLayout) bindings[0]
        , (NotTouchableLoadingView) bindings[8]
        , (RecyclerView) bindings[1]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[2]
        , (View) bindings[5]
        );
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.emptyLayout.setTag(null);
    this.invitationsList.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    this.cancelListener = new ItemClickListener(this, 3);
    this.addEmailListener = new ItemClickListener(this, 1);
    this.confirmListener = new ItemClickListener(this, 2);
    this.invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (this.dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting only 0x8 still refreshes everything, because 0xc, 0xd and 0xe all contain it.
        this.dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids match the updateLiveDataRegistration slots: 0 is the visibility LiveData and
    // 1 is the enabled LiveData.
    switch (localFieldId) {
      case 0 :
        return onChangeAddEmailVisibility((LiveData<Integer>) object, fieldId);
      case 1 :
        return onChangeConfirmEnabled((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeAddEmailVisibility(LiveData<Integer> AddEmailVisibility, int fieldId) {
    // A LiveData change arrives with field id 0 and marks 0x1, so only the visibility branch runs
    // again.
    if (fieldId == 0) {
      synchronized(this) {
          this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeConfirmEnabled(LiveData<Boolean> ConfirmEnabled, int fieldId) {
    // Marks 0x2, so only the enabled-flag branch runs again.
    if (fieldId == 0) {
      synchronized(this) {
          this.dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Marks 0x4, which the adapter, visibility and enabled masks all contain, so a new model
   * refreshes all three bound values but not the listeners.
   */
  @Override
  public void setViewModel(InvitationsViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      this.dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  /**
   * Unknown source ids, and clicks made before a model is set, do nothing.
   */
  @Override
  public final void onItemClick(int sourceId, View callbackArg0) {
    switch(sourceId) {
      case 2: {
        InvitationsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.onClickConfirm();
        }
        break;
      }
      case 1: {
        InvitationsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.addEmail();
        }
        break;
      }
      case 3: {
        InvitationsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.onClickCancel();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so bits set during the pass wait for the next one.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    InvitationsViewModel viewModel = this.viewModel;
    LiveData<Boolean> viewModelConfirmButtonEnabled = null;
    LiveData<Integer> viewModelVisibilityAddEmail = null;
    Integer visibilityAddEmailGetValue = null;
    Boolean viewModelConfirmButtonEnabledGetValue = null;
    InvitationAdapter viewModelAdapter = null;

    // 0xf covers every bit; the inner masks choose which model values to re-read.
    if ((dirtyFlags & 0xfL) != 0) {
        if ((dirtyFlags & 0xcL) != 0) {

            if (viewModel != null) {
                // read viewModel.adapter
                viewModelAdapter = viewModel.getAdapter();
            }
        }



        if ((dirtyFlags & 0xdL) != 0) {

            if (viewModel != null) {
                // read viewModel.visibilityAddEmail
                viewModelVisibilityAddEmail = viewModel.getVisibilityAddEmail();
            }
            // Points local field 0 at the LiveData just read, which is null when there is no
            // model, so its emissions come back through onFieldChange.
            updateLiveDataRegistration(0, viewModelVisibilityAddEmail);


            if (viewModelVisibilityAddEmail != null) {
                // read viewModel.visibilityAddEmail.getValue()
                visibilityAddEmailGetValue = viewModelVisibilityAddEmail.getValue();
            }
        }
        // Example: the enabled LiveData emits and onFieldChange sets 0x2. 0x2 & 0xe is nonzero, so
        // this block re-reads and re-registers it, while 0x2 & 0xc and 0x2 & 0xd are zero, so the
        // adapter and visibility stay as they were.
        if ((dirtyFlags & 0xeL) != 0) {

            if (viewModel != null) {
                // read viewModel.confirmButtonEnabled
                viewModelConfirmButtonEnabled = viewModel.getConfirmButtonEnabled();
            }
            updateLiveDataRegistration(1, viewModelConfirmButtonEnabled);


            if (viewModelConfirmButtonEnabled != null) {
                // read viewModel.confirmButtonEnabled.getValue()
                viewModelConfirmButtonEnabledGetValue = viewModelConfirmButtonEnabled.getValue();
            }
        }
    }
    // Listeners are attached only on a full invalidate; they read the model when clicked, so
    // replacing the model does not need to rebind them.
    if ((dirtyFlags & 0x8L) != 0) {
      this.primaryButton.setOnClickListener(this.cancelListener);
      this.secondaryButton.setOnClickListener(this.confirmListener);
      this.subtitleText.setOnClickListener(this.addEmailListener);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // The LiveData object itself is passed to bindEnabled, not the value read from it above.
      ViewBindingsKt.bindEnabled(this.secondaryButton, viewModelConfirmButtonEnabled);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      ViewBindingsKt.setAdapter(this.invitationsList, viewModelAdapter);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // Visibility is bound from the LiveData as well; this step runs under the same 0xd mask that
      // re-registered it.
      ViewBindingsKt.bindVisibility(this.subtitleText, viewModelVisibilityAddEmail);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Its variables are set through the typed setters only.
    return false;
  }
}
