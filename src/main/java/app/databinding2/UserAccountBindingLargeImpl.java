/*
 * Binds a UserAccountViewModel to the account screen: the user name text, the last-login title
 * text and its visibility, and the menu adapter of the RecyclerView. Three LiveData values are
 * registered as local fields 0 to 2, and their changes set bits 0 to 2 through onFieldChange.
 * setViewModel sets bit 3 and invalidateAll sets bit 4. executeBindings snapshots and clears the
 * flags, then each output tests its own mask, so only outputs that depend on a changed source are
 * recomputed and written. The photo, menu card and loading view are only handed to the parent.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.records.binding.ViewBindingsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import es.velvitro.cra.R;

import user.adapters.AccountMenuAdapter;
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel;

/**
 * Binds the user account screen: user name, last-login text and its visibility, and the menu
 * adapter.
 */
public class UserAccountBindingLargeImpl extends UserAccountBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.user_photo, 4);
        sViewsWithIds.put(R.id.cvMenu, 5);
        sViewsWithIds.put(R.id.loading_view, 6);
    }

    public UserAccountBindingLargeImpl(DataBindingComponent bindingComponent, View root) {
        // Array size 7 covers slots 0 to 6. Slots 4 to 6 hold the id-only views: the photo, the
        // menu card and the loading view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UserAccountBindingLargeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields are the nameView, visibilityLastLogin and lastLogin LiveData, at ids 0 to
        // 2.
        super(bindingComponent, root, 3
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (velvitro.reader.utils.widgets.CircleUserPhoto) bindings[4]
        );
        // These four views were found by layout tag, so their tags are cleared. The id-mapped
        // photo, menu card and loading view keep theirs.
        this.layoutTop.setTag(null);
        this.titleView.setTag(null);
        this.recyclerView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 (0x10) is in every mask below, so the first pass binds all four outputs.
                mDirtyFlags = 0x10L;
        }
        // requestRebind defers the work, so several changes before the pass runs are merged into
        // one pass through the ORed flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id stands for one LiveData. These cases must match the ids passed to
        // updateLiveDataRegistration in executeBindings: 0 user name, 1 visibility, 2 last login.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelVisibilityLastLogin((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelLastLogin((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        // No other id is ever registered by this class.
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.lifecycle.LiveData<java.lang.String> ViewModelUserName, int fieldId) {
        // Only fieldId 0 marks bit 0. Returning true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityLastLogin(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibilityLastLogin, int fieldId) {
        // Same rule as the user name handler, applied to bit 1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastLogin(androidx.lifecycle.LiveData<java.lang.String> ViewModelLastLogin, int fieldId) {
        // Same rule again, applied to bit 2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable UserAccountViewModel ViewModel) {
        // The new model is stored before the flag is set, so the pass triggered by the rebind
        // reads it.
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 3 (0x8) is also in every mask, so a new model refreshes everything.
            mDirtyFlags |= 0x8L;
        }
        // 5 is the id that setVariable routes here.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset in one locked block, so a LiveData change that lands
            // during this pass keeps its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelUserName = null;
        java.lang.Integer androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityLastLoginViewModelVisibilityLastLoginGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelLastLogin = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibilityLastLogin = null;
        java.lang.String viewModelLastLoginGetValue = null;
        java.lang.String userNameGetViewModelUserNameViewModelUserNameGetValue = null;
        // The model is read once into a local, so every step of this pass uses the same model even
        // if setViewModel runs meanwhile.
        UserAccountViewModel viewModel = this.viewModel;
        AccountMenuAdapter adapterMenuAdapter = null;
        android.content.res.Resources userNameGetResources = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityLastLoginViewModelVisibilityLastLoginGetValueLastLoginUserNameGetViewModelLastLoginViewModelLastLoginGetValue = null;

        // 0x1f covers all five bits.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 covers bits 0, 3 and 4. Example: after only the user name changes, the flags
            // are 0x1. Then 0x1 & 0x19 is 0x1, while 0x1 & 0x1a, 0x1c and 0x18 are all 0, so only
            // nameView is recomputed and set.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.getUserName();
                    }
                // This runs even with a null LiveData, which drops the previous registration for
                // field 0. Registering the current model's LiveData is what lets later emissions
                // call back into onFieldChange.
                updateLiveDataRegistration(0, viewModelUserName);


                if (viewModelUserName != null) {
                    // read viewModel.userName.getValue()
                    userNameGetViewModelUserNameViewModelUserNameGetValue = viewModelUserName.getValue();
                }
            }
            // 0x18 is only the model and initial bits. The adapter is a plain getter and is not
            // observed, so changing it later in the model does not update the RecyclerView.
            if ((dirtyFlags & 0x18L) != 0) {

                    // A null model leaves the adapter null, and that null is passed to setAdapter
                    // below.
                    if (viewModel != null) {
                        // read viewModel.adapterMenu
                        adapterMenuAdapter = viewModel.getAdapterMenu();
                    }


            }
            // Registers the visibility LiveData so later changes set bit 1. The view receives the
            // LiveData itself, not the value read below.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibilityLastLogin
                        viewModelVisibilityLastLogin = viewModel.getVisibilityLastLogin();
                    }
                updateLiveDataRegistration(1, viewModelVisibilityLastLogin);


                if (viewModelVisibilityLastLogin != null) {
                    // read viewModel.visibilityLastLogin.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityLastLoginViewModelVisibilityLastLoginGetValue = viewModelVisibilityLastLogin.getValue();
                }
            }
            // A null lastLogin value is passed on as a null format argument. The string is then
            // built with it in both placeholder positions.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lastLogin
                        viewModelLastLogin = viewModel.getLastLogin();
                    }
                // Re-registered on every lastLogin, model or initial pass, so that emissions set
                // bit 2.
                updateLiveDataRegistration(2, viewModelLastLogin);


                if (viewModelLastLogin != null) {
                    // read viewModel.lastLogin.getValue()
                    viewModelLastLoginGetValue = viewModelLastLogin.getValue();
                }


                titleView.getResources().getString(R.string.STRING_INFO_LAST_ACCESS, viewModelLastLoginGetValue, viewModelLastLoginGetValue);
                // read titleView.getResources()
                userNameGetResources = titleView.getResources();
                // read titleView.getResources().getString(R.string.STRING_INFO_LAST_ACCESS, viewModelLastLoginGetValue, viewModelLastLoginGetValue)
                androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityLastLoginViewModelVisibilityLastLoginGetValueLastLoginUserNameGetViewModelLastLoginViewModelLastLoginGetValue = userNameGetResources.getString(R.string.STRING_INFO_LAST_ACCESS, viewModelLastLoginGetValue, viewModelLastLoginGetValue);
            }
        }
        // Only lastLogin, the model and the initial pass change the title text. A change in
        // visibility alone leaves the text as it is.
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.titleView, androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityLastLoginViewModelVisibilityLastLoginGetValueLastLoginUserNameGetViewModelLastLoginViewModelLastLoginGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // bindVisibility gets the LiveData, which is null when the model is null or returns
            // none.
            ViewBindingsKt.bindVisibility(this.titleView, viewModelVisibilityLastLogin);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            ViewBindingsKt.setAdapter(this.recyclerView, adapterMenuAdapter);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Mask 0x19 means this runs on a user-name emission, a new model or a full invalidate.
            TextViewBindingAdapter.setText(this.nameView, userNameGetViewModelUserNameViewModelUserNameGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userName
        flag 1 (0x2L): viewModel.visibilityLastLogin
        flag 2 (0x4L): viewModel.lastLogin
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 5 is handled. A value of another type fails the cast with ClassCastException.
        if (5 == variableId) {
            setViewModel((UserAccountViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
