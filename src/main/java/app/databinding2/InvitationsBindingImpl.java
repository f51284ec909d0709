/*
 * Connects an invitations layout to an InvitationsViewModel through Android data binding. The
 * constructor finds the views, creates three click listeners and schedules a full bind.
 * setViewModel, setVariable and changes in two observed LiveData values each set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * object's lock, re-reads only the view-model values whose bits are set, and passes them to
 * ViewBindingsKt helpers. Clicks come back through onItemClick, which forwards each one to the
 * view model by listener id.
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

import app.listeners.ItemClickListener;
import app.records.binding.ViewBindingsKt;
import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel;
import user.adapters.InvitationAdapter;

public class InvitationsBindingImpl extends InvitationsFragmentBinding implements ItemClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views found by id alone, mapped to their index (5 to 8) in the nine-slot bindings array;
     * indices 0 to 4 are the views that get tags cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view_disconnection, 5);
        sViewsWithIds.put(R.id.tvPrompt, 6);
        sViewsWithIds.put(R.id.clEmails, 7);
        sViewsWithIds.put(R.id.loading_view, 8);
    }

    /**
     * Bits of pending work: 0x1 visibilityAddEmail changed, 0x2 confirmButtonEnabled changed, 0x4
     * new view model, 0x8 full rebind. It starts with every bit set until the constructor's
     * invalidateAll narrows it to 0x8, and every access goes through synchronized (this).
     */
    private long mDirtyFlags = -1L;

    public InvitationsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private InvitationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local observable fields and matches the LiveData registration
        // slots 0 and 1 used in executeBindings; the casts follow the index order produced by
        // mapBindings.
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
        this.contentLayout.setTag(null);
        this.invitationsList.setTag(null);
        this.subtitleText.setTag(null);

        setRootTag(root);
        // listeners
        onAddEmailClickListener = new ItemClickListener(this, 1);
        onConfirmClickListener = new ItemClickListener(this, 2);
        onCancelClickListener = new ItemClickListener(this, 3);
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough because 0x8 is part of every mask in
            // executeBindings, so all views are rebound.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for visibilityAddEmail,
        // 1 for confirmButtonEnabled; any other slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeVisibilityAddEmail((LiveData<Integer>) object, fieldId);
            case 1:
                return onChangeConfirmButtonEnabled((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVisibilityAddEmail(LiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeConfirmButtonEnabled(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(InvitationsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 is in the 0xd, 0xe and 0xc masks, so a new view model re-reads both LiveData
            // objects and the adapter, while the click listeners, guarded by 0x8 alone, are left
            // as they are.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    // Listener Stub Implementations
    private final View.OnClickListener onAddEmailClickListener;
    private final View.OnClickListener onConfirmClickListener;
    private final View.OnClickListener onCancelClickListener;

    @Override
    public final void onItemClick(int sourceId, View view) {
        // viewModelNull is true when a view model is set, so a click before setViewModel, or after
        // it is given null, does nothing.
        boolean viewModelNull = false;
        switch (sourceId) {
            case 1: {
                viewModelNull = (viewModel) != (null);
                if (viewModelNull) {
                    viewModel.addEmail();
                }
                break;
            }
            case 2: {
                viewModelNull = (viewModel) != (null);
                if (viewModelNull) {
                    viewModel.onClickConfirm();
                }
                break;
            }
            case 3: {
                viewModelNull = (viewModel) != (null);
                if (viewModelNull) {
                    viewModel.onClickCancel();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags in one locked step means a change arriving during
            // this pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InvitationAdapter adapterVal = null;
        Integer visibilityInt = null;
        LiveData<Integer> visibilityAddEmail = null;
        Boolean confirmButtonEnabled = false;
        InvitationsViewModel viewModel = this.viewModel;
        LiveData<Boolean> confirmButtonEnabled1 = null;

        // 0xf covers all four bits; each inner mask pairs one change bit with 0x4 and 0x8.
        // Example: only confirmButtonEnabled changed, so dirtyFlags is 0x2; 0x2 & 0xd and 0x2 &
        // 0xc are both 0, so only the 0xe block and bindEnabled run.
        if ((dirtyFlags & 0xfL) != 0) {


            if (((dirtyFlags & 0xdL) != 0)) {

                if (viewModel != null) {
                    // read viewModel.visibilityAddEmail
                    visibilityAddEmail = viewModel.getVisibilityAddEmail();
                }
                updateLiveDataRegistration(0, visibilityAddEmail);


                if (visibilityAddEmail != null) {
                    // read viewModel.visibilityAddEmail.getValue()
                    visibilityInt = visibilityAddEmail.getValue();
                }
            }
            if (((dirtyFlags & 0xeL) != 0)) {

                if (viewModel != null) {
                    // read viewModel.confirmButtonEnabled
                    confirmButtonEnabled1 = viewModel.getConfirmButtonEnabled();
                }
                updateLiveDataRegistration(1, confirmButtonEnabled1);


                if (confirmButtonEnabled1 != null) {
                    // read viewModel.confirmButtonEnabled.getValue()
                    confirmButtonEnabled = confirmButtonEnabled1.getValue();
                }
            }
            if (((dirtyFlags & 0xcL) != 0)) {

                if (viewModel != null) {
                    // read viewModel.getAdapter()
                    adapterVal = viewModel.getAdapter();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Set only on a full rebind because the listener objects are final and never change;
            // the primary button gets the cancel listener and the secondary button the confirm
            // listener.
            this.primaryButton.setOnClickListener(onCancelClickListener);
            this.secondaryButton.setOnClickListener(onConfirmClickListener);
            this.subtitleText.setOnClickListener(onAddEmailClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            ViewBindingsKt.bindEnabled(this.secondaryButton, confirmButtonEnabled1);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            ViewBindingsKt.setAdapter(this.invitationsList, adapterVal);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindingsKt.bindVisibility(this.subtitleText, visibilityAddEmail);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((InvitationsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
