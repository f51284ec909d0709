/*
 * Concrete binding for the user-lists screen, holding a tab bar and a pager inside a container. It
 * observes nothing and has no binding expressions, so a bind pass only clears the dirty flags.
 * setViewModel stores the view model without scheduling a bind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel;

public class UserListsBinding extends FragmentUserListsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        INCLUDES = null;
        // The tab bar and pager are found by id in slots 1 and 2; slot 0 is the container.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tabs, 1);
        VIEW_IDS.put(R.id.viewPager, 2);
    }
    // dirty bits of pending bindings
    private long mDirtyFlags = -1L;

    public UserListsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }
    private UserListsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no LiveData or included binding is registered, so onFieldChange
        // returns false for every id.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TabLayout) bindings[1]
            , (ViewPager2) bindings[2]
            );
        this.container.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable UserListsViewModel viewModel) {
        // Only stores the model; no dirty bit is set and no rebind is requested, since no view
        // here reads it.
        this.mViewModel = viewModel;
    }
    @Override
    protected void executeBindings() {
        // With nothing to write, a bind just clears the flags, so hasPendingBindings then returns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 only marks the first pass as pending.
            mDirtyFlags = 0x2L;
        }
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
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
