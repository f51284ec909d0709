/*
 * Binds the purchase suggestions screen. A RecyclerView gets its adapter from a
 * PurchaseSuggestionsViewModel, a retry button gets one click listener, and an included layout
 * runs as a child binding. Three dirty bits divide the work: 0x1 for a change reported by the
 * included binding, 0x2 for a new view model, and 0x4 for invalidate-all. setViewModel and
 * invalidateAll set bits and request a rebind. executeBindings snapshots and clears them, reads
 * the adapter on 0x2 or 0x4, attaches the listener on 0x4, and always lets the included binding
 * run. Clicks reach onItemClick, which forwards them to the view model when one is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ItemClickListener;
import app.records.binding.ViewBindingsKt;
import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.melleRix.viewmodels.PurchaseSuggestionsViewModel;
import mellerix.PurchaseSuggestionsAdapter;

/**
 * Binds the purchase suggestions screen with an included view_sleeping_binding layout at slot 3.
 */
public class PurchaseSuggestBindingImpl extends PurchaseSuggestBinding
        implements ItemClickListener.ClickCallback{

    /**
     * Describes the one included layout and where its binding goes in the six-slot array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include is placed in the root (index 0) and its binding lands in slot 3.
        sIncludes.setIncludes(0, new String[] {"view_sleeping_binding"}, new int[] {3}, new int[] {R.layout.view_sleeping_binding});
        // Views found by id rather than by binding tag; gradient and loading_view take slots 4 and
        // 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gradient, 4);
        sViewsWithIds.put(R.id.loading_view, 5);
    }

    /**
     * A single listener instance, created once and attached to retryButton during a pass with bit
     * 0x4.
     */
    private final View.OnClickListener mCallback;

    // One bit per observed value still to be bound; -1 forces a full first bind.
    private long mDirtyFlags = -1L;

    /**
     * 6 is the size of the bindings array, slots 0 to 5.
     */
    public PurchaseSuggestBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PurchaseSuggestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field, id 0, observes the included binding.
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (ButtonPanelBinding) bindings[3]
                , (View) bindings[4]
                , (NotTouchableLoadingView) bindings[5]
                , (RecyclerView) bindings[1]
        );
        // Tags are cleared on the tagged views once they are captured.
        this.retryButton.setTag(null);
        this.root.setTag(null);
        // Registers the included binding as a child so its rebinds are driven from this one.
        setContainedBinding(this.loadingSleeping);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // The listener is built with this binding as its callback and id 1; onItemClick ignores
        // the position it receives.
        mCallback = new ItemClickListener(this, 1);
        // Sets bit 0x4 and schedules the first pass, so the listener is attached even before any
        // view model is set.
        invalidateAll();
    }

    /**
     * Pass the owner here rather than on the included binding directly, so both bindings stay on
     * the same owner.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout needs the same owner to observe LiveData with the right lifecycle.
        this.loadingSleeping.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Field id 0 from the included binding sets bit 0x1. Returning true lets the base class
     * schedule a rebind, and executeBindingsOn at the end of the pass then runs the child's work.
     */
    private boolean onChangeIncludedSleepingBinding(ButtonPanelBinding includedSleepingBinding, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }

        return false;
    }

    // Also reports pending bindings of the included layout.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending while the included binding still has work, even with no
        // bits of its own set.
        if (loadingSleeping.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Marks every value dirty, including the included layout, and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone attaches the retry listener; the included layout is invalidated too.
            mDirtyFlags = 0x4L;
        }
        // The include is invalidated first, so the rebind requested next finds work there as well.
        loadingSleeping.invalidateAll();
        requestRebind();
    }

    /**
     * Only local id 0, the included binding, is observed. Any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludedSleepingBinding((ButtonPanelBinding) object, fieldId);
        }
        return false;
    }

    /**
     * A new model marks only bit 0x2. The listener is not reattached, because it reads mViewModel
     * at click time.
     */
    @Override
    public void setViewModel(PurchaseSuggestionsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x2 marks a new model; only the adapter depends on it.
            mDirtyFlags |= 0x2L;
        }
        // 5 is the viewModel property id, the same one setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives during the pass sets bits
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PurchaseSuggestionsAdapter viewModelAdapter = null;
        // Read once into a local, so both uses in this pass see the same model.
        PurchaseSuggestionsViewModel viewModel = mViewModel;

        // Example: after setViewModel, dirtyFlags is 0x2. That matches 0x6, so the adapter is read
        // and set, but it fails 0x4, so the listener is not set again.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only on the first pass or after invalidateAll; later model changes keep the same
            // listener.
            this.retryButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null model gives a null adapter, which clears the list.
            ViewBindingsKt.setAdapter(this.recyclerView, viewModelAdapter);
        }
        // Runs on every pass, whatever the dirty flags, so the include stays current.
        ViewDataBinding.executeBindingsOn(this.loadingSleeping);
    }

    @Override
    public final void onItemClick(int sourcePosition, View view) {
        // Reads the model at click time, so a click after setViewModel reaches the newest model.
        PurchaseSuggestionsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // With no model set, the click is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            (viewModel).onClickAddSuggestion(view);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 5 is the viewModel id. A variable of another type fails the cast here with
        // ClassCastException.
        if (5 == variableId) {
            setViewModel((PurchaseSuggestionsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
