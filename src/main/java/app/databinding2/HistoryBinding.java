/*
 * Keeps a history screen's paginated list in step with a HistoryViewModel and drives an included
 * sleeping-view binding. Static tables tell mapBindings where each view lands in a four-slot
 * array, and the constructor passes those slots to the parent class. setModel and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings reads and clears those bits under
 * the same lock, applies only the parts they mark, and then runs the included binding. The
 * lifecycle owner, pending-binding checks and invalidation are also forwarded to historyEmpty.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import es.velvitro.cra.R;

import app.records.binding.ViewBindingsKt;

import androidx.recyclerview.widget.DefaultItemAnimator;

import historylist.HistoryAdapter;

import androidx.appcompat.content.res.AppCompatResources;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel;

public class HistoryBinding extends FragmentHistoryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include inside root view 0 sends its binding to slot 2. The loading view, found by
        // id, goes to slot 3, and slot 1 holds the list.
        sIncludes.setIncludes(0, new String[]{"view_sleeping_binding"}, new int[]{2}, new int[]{R.layout.view_sleeping_binding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_view, 3);
    }

    /**
     * Bit 1 means the included view changed, bit 2 means a model was set, and bit 4 means a full
     * invalidation.
     */
    private long mDirtyFlags;
    private final ConstraintLayout mBoundView0;

    public HistoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                4, sIncludes, sViewsWithIds));
    }

    private HistoryBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root, 1, (ButtonPanelBinding) bindings[2], (PaginationRecyclerView) bindings[1], (NotTouchableLoadingView) bindings[3]);
        this.mDirtyFlags = -1;
        setContainedBinding(this.historyEmpty);
        this.recyclerView.setTag(null);
        this.mBoundView0 = (ConstraintLayout) bindings[0];
        this.mBoundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only fieldId 0 sets bit 1 and returns true, so a rebind follows. Any other id returns false.
     */
    private boolean onChangeSleepingView(ButtonPanelBinding sleepingView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.historyEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setModel(HistoryViewModel model) {
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HistoryViewModel viewModel = this.model;
        HistoryAdapter adapter = null;
        DefaultItemAnimator customAnimator = null;
        // Mask 6 covers bits 2 and 4, so the adapter and animator are re-read after setModel or
        // invalidateAll. With a null model, null is passed to both setters.
        if (((dirtyFlags & 6) != 0) && viewModel != null) {
            adapter = viewModel.getAdapter();
            customAnimator = viewModel.getCustomAnimator();
        }
        if ((dirtyFlags & 6) != 0) {
            ViewBindingsKt.setAdapter(this.recyclerView, adapter);
            ViewBindingsKt.setItemAnimator(this.recyclerView, customAnimator);
        }
        // This checks bit 4 alone, so the divider is added only after invalidateAll. For example,
        // setModel leaves the flags at 2, and 2 & 4 is 0, so no divider is added; after
        // construction the flags are 4, so both blocks run.
        if ((dirtyFlags & 4) != 0) {
            ViewBindingsKt.addDivider(this.recyclerView, AppCompatResources.getDrawable(this.recyclerView.getContext(), R.drawable.line_divider));
        }
        // Runs on every pass, whatever the bits, so the included binding applies its own pending
        // changes.
        executeBindingsOn(this.historyEmpty);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.historyEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops bits 1 and 2. Bit 4 alone still passes both
            // masks in executeBindings.
            this.mDirtyFlags = 4;
        }
        this.historyEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId
            , Object object
            , int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSleepingView((ButtonPanelBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setModel((HistoryViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
