/*
 * Binds the bookshelf screen: a RecyclerView whose adapter and item animator come from the
 * BookshelfViewModel, plus an included "view_sleeping" header whose bindings are run and
 * invalidated together with this one. State lives in updateFlags: bit 0x1 marks a header change,
 * 0x2 a new view model, and 0x4 a full refresh. Setters only set bits and request a rebind.
 * executeBindings later snapshots and clears the bits under the lock and applies only the parts
 * that changed. The private constructor ends with invalidateAll, so the first pass applies
 * everything.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import es.velvitro.cra.R;
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel;

public class BookshelfBinding extends FragmentBookshelfBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        // Four binding slots in total. Slot 0 (the container) holds the included view_sleeping
        // layout, which lands in slot 2 as headerView.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0, new String[]{"view_sleeping"},
                new int[]{2}, new int[]{R.layout.view_sleeping});
        // loadingView has no binding tag and is found by its id instead, landing in slot 3.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.loadingView, 3);
    }

    /**
     * Starts as -1 (all bits set), but the constructor's invalidateAll replaces it with 0x4 before
     * any binding runs.
     */
    private long updateFlags = -1;

    public BookshelfBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included header observes with the same lifecycle as this
        // binding.
        headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable BookshelfViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.updateFlags |= 0x2L;
        }
        // Uses the same variable id (5) that setVariable accepts, so generic and typed setting
        // notify alike.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        switch (localFieldID) {
            case 0:
                return onSleepingChanged((app.databinding2.SingleTextBinding) object, fieldID);
        }
        return false;
    }

    /**
     * Local field 0 is the included header binding. Field id 0 is the only change it reacts to,
     * and returning true marks this binding dirty.
     */
    private boolean onSleepingChanged(app.databinding2.SingleTextBinding Sleeping, int fieldID) {
        switch (fieldID) {
            case 0: {
                synchronized (this) {
                    updateFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means setter calls that arrive during the pass
            // set fresh bits for the next pass and are not lost.
            dirtyFlags = updateFlags;
            updateFlags = 0;
        }
        final BookshelfViewModel viewModel = this.mViewModel;
        ui.bookshelf.adapter.BookshelfAdapter viewModelAdapter = null;
        androidx.recyclerview.widget.DefaultItemAnimator viewModelCustomAnimator = null;
        android.graphics.drawable.Drawable recyclerViewContextGetDrawableR0drawableLineDivider = null;

        // 0x6 covers a new view model or a full refresh. With a null view model, adapter and
        // animator stay null and are still pushed to rvList below, clearing them.
        if ((((dirtyFlags & 0x6L) != 0) ? ((viewModel) != (null)) : false)) {
            viewModelAdapter = viewModel.getAdapter();
            viewModelCustomAnimator = viewModel.getCustomAnimator();
        }
        // Only a full refresh (0x4) loads and adds the divider. Example: the constructor leaves
        // 0x4 and setViewModel adds 0x2, so the first pass sees 0x6 and sets adapter, animator and
        // divider. A later setViewModel gives 0x2 only, so the adapter is swapped and no second
        // divider is added.
        if ((dirtyFlags & 0x4L) != 0) {
            recyclerViewContextGetDrawableR0drawableLineDivider = androidx.appcompat.content.res.AppCompatResources.getDrawable(rvList.getContext(), R.drawable.line_divider);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            app.records.binding.ViewBindingsKt.setAdapter(rvList, viewModelAdapter);
            app.records.binding.ViewBindingsKt.setItemAnimator(rvList, viewModelCustomAnimator);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            app.records.binding.ViewBindingsKt.addDivider(rvList, recyclerViewContextGetDrawableR0drawableLineDivider);
        }
        // The header is bound on every pass, whichever bits were dirty.
        executeBindingsOn(headerView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (updateFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts, so callers waiting on this binding wait
        // for both.
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4 alone already forces every part of executeBindings to
            // run.
            updateFlags = 0x4L;
        }
        headerView.invalidateAll();
        requestRebind();
    }

    private BookshelfBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field (the header). Array slots follow the layout: 0 container, 1
        // rvList, 2 headerView, 3 loadingView.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (app.databinding2.SingleTextBinding) bindings[2]
                , (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.container.setTag(null);
        // Registers the header as a child binding so it is tied to this binding's lifecycle and
        // rebinding.
        setContainedBinding(this.headerView);
        this.rvList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id is reported as not handled by returning false, with no state changed.
        if (5 == variableId) {
            setViewModel((BookshelfViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
