/*
 * Binds a bottom sheet with a recycler whose adapter comes from the view model, and a title that
 * forwards clicks to the view model. setViewModel stores the model, sets bit 1 and requests a
 * rebind. invalidateAll sets bit 2 for a full pass. executeBindings reads and clears the flags
 * under the lock, then pushes the adapter when either bit is set, but attaches the title listener
 * only on a full pass. Clicks return through onItemClick, which reads the current model at click
 * time.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.records.binding.ViewBindingsKt;

import app.listeners.ItemClickListener;

import es.velvitro.cra.R;

import items.ItemBindingAdapter;

import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel;

/**
 * Bottom sheet binding with a recycler and a title that acts as a "create list" button.
 */
public class CustomBottomListsDialogBindingImpl extends CustomBottomListsDialogBinding implements ItemClickListener.ClickCallback {
    /**
     * No included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps the two id-only views to slots 3 and 4; slots 0 to 2 carry binding expressions.
     */
    private static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();
    private final View.OnClickListener clickListener;
    // Pending-change bits; -1 keeps everything dirty until the first bind
    private long dirtyFlags = -1L;

    static {
        SPARSE_VIEW_IDS.put(R.id.tvPromptSaveList, 3);
        SPARSE_VIEW_IDS.put(R.id.viewSeparate1, 4);
    }

    public CustomBottomListsDialogBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        // Five slots: list layout 0, title 1, recycler 2, prompt 3, separator 4.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, INCLUDES, SPARSE_VIEW_IDS));
    }

    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 1 is the view model and bit 2 the full rebind; m() tests mask 3 for both.
            dirtyFlags |= 1L;
        }
        // 5 is the property id that setVariable also accepts for the view model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The view model is read at click time, so a click before it is set does nothing.
        CustomBottomListsDialogViewModel user = this.mViewModel;
        // A null model turns the click into a no-op.
        boolean viewModelIsClick = (user != null);
        if (viewModelIsClick) {
            user.onClickCreateList();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copied and cleared under the lock, so changes that arrive during the pass schedule
            // another one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ItemBindingAdapter followerUserListsAdapterAdapter = null;
        velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel viewModel = this.mViewModel;

        // For example, setViewModel leaves flags at 1, and 1 & 3 is non-zero, so the adapter is
        // read again.
        if ((dirtyFlags & 3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.adapter
                    followerUserListsAdapterAdapter = viewModel.getAdapter();
            }
        }
        // With flags 1, 1 & 2 is zero, so this branch runs but the listener branch below is
        // skipped.
        if ((dirtyFlags & 3L) != 0) {

            // A null view model passes a null adapter to the recycler.
            ViewBindingsKt.setAdapter(this.recyclerView, followerUserListsAdapterAdapter);
        }
        // The click listener is set only on a full rebind, since it never changes.
        if ((dirtyFlags & 2L) != 0) {

            this.titleText.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only local flags count, because this layout has no included bindings.
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2 is the full-rebind bit; it also drops any pending bit 1, since a full pass reads
            // the model anyway.
            dirtyFlags = 2L;
        }

        requestRebind();
    }

    private CustomBottomListsDialogBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object childBinding[]) {
        // Local field count 0: nothing is observed, so onFieldChange never has to report a change.
        super(component, view, 0
                , (LinearLayoutCompat) childBinding[0]
                , (RecyclerView) childBinding[2]
                , (AppCompatTextView) childBinding[1]
                , (AppCompatTextView) childBinding[3]
                , (View) childBinding[4]
        );
        // Mapping tags are cleared on the views that bind expressions, and setRootTag then ties
        // the root to this binding.
        this.listLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        // The listener must exist before y() triggers the first bind that attaches it; id 1 is
        // passed to the callback as position.
        this.clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variable is cast without a check, so a value of another type fails with a
        // ClassCastException.
        if (5 == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
