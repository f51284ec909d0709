/*
 * Binds the user account screen to a UserAccountViewModel. It shows the user's name, a last-login
 * line whose visibility and text both come from the model, and a list fed by the model's menu
 * adapter. Three LiveData values are observed in slots 0 to 2; when one changes, onFieldChange
 * sets its bit and executeBindings redraws only the views that depend on it. The adapter is read
 * only when the model is replaced or on a full rebind. The bits are 0x1 name, 0x2 visibility, 0x4
 * last login, 0x8 new model and 0x10 full rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import app.records.binding.ViewBindingsKt;
import user.adapters.AccountMenuAdapter;
import velvitro.reader.utils.widgets.CircleUserPhoto;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel;

public class UserAccountBindingImpl extends UserAccountBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clMain, 4);
        sViewsWithIds.put(R.id.user_photo, 5);
        sViewsWithIds.put(R.id.loading_view, 6);
    }

    private long mDirtyFlags;
    private final NestedScrollView scrollView;

    public UserAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for 7 slots: 0 to 3 for the root and the other views, 4 to 6 for the views listed
        // in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UserAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        // Three local fields, one per observed LiveData; the second view argument is passed as
        // null, so the matching base-class field holds no view.
        super(bindingComponent, root, 3
                , (ConstraintLayout) bindings[4]
                , null
                , (AppCompatTextView) bindings[2]
                , (NotTouchableLoadingView) bindings[6]
                , (RecyclerView) bindings[3]
                , (AppCompatTextView) bindings[1]
                , (CircleUserPhoto) bindings[5]
                );
        this.mDirtyFlags = -1L;
        this.titleView.setTag(null);
        // The root scroll view is not among the base-class fields, so it is kept here only to
        // clear its tag.
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.recyclerView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 is in every mask below, so a full rebind re-reads all model values and
                // rebinds each view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot numbers match the updateLiveDataRegistration calls in executeBindings; only
            // field id 0 sets a bit, and other ids return false and schedule nothing.
            case 0 :
                return onChangeModelUserName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelVisibilityLastLogin((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeModelLastLogin((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelUserName(LiveData<String> modelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisibilityLastLogin(LiveData<Integer> modelVisibilityLastLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLastLogin(LiveData<String> modelLastLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel (UserAccountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 makes the next pass re-register all three LiveData slots on the new model
            // and fetch its adapter; with null, the name is cleared, the adapter is set to null
            // and the observations are dropped.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are taken and reset under the lock, so changes arriving during the pass
            // schedule another one.
            mDirtyFlags = 0;
        }
        UserAccountViewModel viewModel = this.viewModel;
        String lastLoginText = null;
        LiveData<Integer> viewModelVisibilityLastLogin;
        String viewModelUserNameJavaLangString;
        AccountMenuAdapter viewModelAdapterMenu;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 combines the name bit with the new-model and full-rebind bits. Example:
            // dirtyFlags 0x1 redraws only nameView, and 0x4 only the last-login text.
            if ((dirtyFlags & 0x19L) != 0) {
                    LiveData<String> viewModelUserName;
                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.getUserName();
                    } else {
                        viewModelUserName = null;
                    }
                    updateLiveDataRegistration(0, viewModelUserName);

                    if (viewModelUserName != null) {
                        // read viewModel.userName.getValue()
                        viewModelUserNameJavaLangString = viewModelUserName.getValue();
                    } else {
                        viewModelUserNameJavaLangString = null;
                    }
            } else {
                viewModelUserNameJavaLangString = null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.visibilityLastLogin
                        viewModelVisibilityLastLogin = viewModel.getVisibilityLastLogin();
                    } else {
                        viewModelVisibilityLastLogin = null;
                    }
                    updateLiveDataRegistration(1, viewModelVisibilityLastLogin);

                    if (viewModelVisibilityLastLogin != null) {
                        viewModelVisibilityLastLogin.getValue();
                    }
            } else {
                viewModelVisibilityLastLogin = null;
            }
            // The adapter is not LiveData, so only 0x8 or 0x10 cause it to be fetched and set
            // again.
            viewModelAdapterMenu = (dirtyFlags & 0x18L) != 0 && viewModel != null ? viewModel.getAdapterMenu() : null;
            if ((dirtyFlags & 0x1cL) != 0) {
                    LiveData<String> viewModelLastLogin;
                    if (viewModel != null) {
                        // read viewModel.lastLogin
                        viewModelLastLogin = viewModel.getLastLogin();
                    } else {
                        viewModelLastLogin = null;
                    }
                    updateLiveDataRegistration(2, viewModelLastLogin);

                    if (viewModelLastLogin != null) {
                        // read viewModel.lastLogin.getValue()
                        lastLoginText = viewModelLastLogin.getValue();
                    }
                titleView.getResources().getString(R.string.STRING_INFO_LAST_ACCESS, lastLoginText, lastLoginText);
                // The login value fills both format arguments of the last-access string; this also
                // runs when the value is null, so the label still shows the formatted string
                // instead of being cleared.
                lastLoginText = titleView.getResources().getString(R.string.STRING_INFO_LAST_ACCESS, lastLoginText, lastLoginText);
            }
        } else {
            lastLoginText = null;
            viewModelAdapterMenu = null;
            viewModelUserNameJavaLangString = null;
            viewModelVisibilityLastLogin = null;
        }
        // titleView takes both the visibility LiveData (bit 0x2) and the last-login text (bit
        // 0x4), so either change touches the same view.
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewBindingsKt.bindVisibility(this.titleView, viewModelVisibilityLastLogin);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.titleView, lastLoginText);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            ViewBindingsKt.setAdapter(this.recyclerView, viewModelAdapterMenu);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.nameView, viewModelUserNameJavaLangString);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
