/*
 * Connects the user groups layout, a ConstraintLayout root with a TabLayout and a ViewPager2, to
 * UserGroupsBinding. mapBindings fills three slots from the root view, and the private constructor
 * casts them in that order, clears the root's binding tag and invalidates. setViewModel stores the
 * view model, but nothing here reads it. The dirty flag therefore only records that a pass is
 * pending: invalidateAll sets it and executeBindings clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.usergroups.viewmodels.UserGroupsViewModel;

public class UserGroupsBindingImpl extends UserGroupsBinding {

    /**
     * No included layouts; only the tab strip and pager get ids, so mapBindings fills slots 1 and
     * 2 and slot 0 is the root.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * invalidateAll replaces this with 0b0010 at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.group_tabs, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
    }

    public UserGroupsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 3 must cover every slot the private constructor reads, indexes 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from the view model, so a rebind only clears the pending flags.
            mDirtyFlags = 0B0000;
        }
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
            // Any nonzero value marks a rebind pending; this layout has a single flag.
            mDirtyFlags = 0b0010L;
        }
        // requestRebind schedules the pass, which only clears the flag and touches no view.
        requestRebind();
    }

    private UserGroupsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts throw ClassCastException if the views at these slots have other types. 0 local
        // fields means nothing is observed.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TabLayout) bindings[1], (ViewPager2) bindings[2]);
        // Only the root was found by its layout tag. The id-mapped tab strip and pager are left as
        // they are.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(UserGroupsViewModel viewModel) {
        // Not marked dirty and no rebind requested, since no expression reads the view model.
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
