/*
 * Maps the book club layout into ViewBookClubBinding and keeps the RecyclerView's adapter in step
 * with the view model. The public constructor collects four slots, and the private one casts them
 * and invalidates. setViewModel sets bit 1 and invalidateAll sets bit 2, each followed by a rebind
 * request. executeBindings takes and clears those bits under the lock. If either was set, it reads
 * the adapter from the current model and passes it to setAdapter.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel;

import bookclub.BookClubAdapter;
import app.records.binding.ViewBindingsKt;

/**
 * Binding whose only bound expression is the recycler adapter from the view model.
 */
public class ViewBookClubBindingImpl extends ViewBookClubBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS;

    static {
        // Slots 2 and 3 hold the scroll view and container; slot 0 is the root and slot 1 the
        // recycler view.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.nestedScroll, 2);
        VIEW_IDS.put(R.id.constraintContainer, 3);
    }

    private final ConstraintLayout rootLayout;

    /**
     * invalidateAll in the constructor replaces -1 with 2, so the first pass sees only the
     * full-rebind bit.
     */
    private long dirtyFlags = -1;

    public ViewBookClubBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Slot count 4 must match the highest slot read in the constructor plus one.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, INCLUDES, VIEW_IDS));
    }

    /**
     * The parent's root field gets the container at slot 3, not the layout root at slot 0. The
     * layout root is kept here in rootLayout.
     */
    private ViewBookClubBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Local field count 0: the adapter is read as a plain property, so nothing is observed.
        super(bindingComponent, view, 0,
                (ConstraintLayout) bindings[3],
                (androidx.core.widget.NestedScrollView) bindings[2],
                (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root and the recycler view were found by layout tag, so their tags are cleared. The
        // id-mapped scroll view and container are left as they are.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(BookClubViewModel BookClubViewModel) {
        this.mViewModel = BookClubViewModel;
        synchronized (this) {
            // Bit 1 marks the view model as changed; bit 2 is a full rebind.
            dirtyFlags |= 1L;
        }
        // 5 is the id that setVariable routes here.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and the reset happen under one lock, so a setViewModel call during the
            // pass leaves bit 1 for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BookClubAdapter value = null;
        // A local copy, so the null check and getAdapter use the same model.
        BookClubViewModel viewModel = mViewModel;

        // 0x3 covers both bits, so either a new view model or full invalidate resets the adapter.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.adapter
                value = viewModel.getAdapter();
            }
        }
        // Example: setViewModel on a bound screen leaves flags 1, and 1 & 3 is 1, so the adapter
        // is read and set again.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model the adapter passed is null.
            ViewBindingsKt.setAdapter(this.recyclerView, value);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-rebind bit, included in mask 0x3.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 5 is accepted. Other values fail the cast.
        if (5 == variableId) {
            setViewModel((BookClubViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
