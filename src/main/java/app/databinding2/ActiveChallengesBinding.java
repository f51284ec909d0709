/*
 * Connects a challenges screen layout to an ActiveChallengesViewModel: the view model's adapter
 * goes to the RecyclerView, and clicks on the add button go to the view model. Each change sets a
 * bit in mDirtyFlags and requests a rebind: 0x1 for the included emptyView binding, 0x2 for a new
 * view model and 0x4 for a full invalidation. executeBindings later takes and clears those bits
 * and redoes only the bindings they select. The button's listener calls back into onItemClick
 * through ItemClickListener. The included emptyView binding is invalidated, given the lifecycle
 * owner, checked for pending work and executed together with this one.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.challenges.ChallengesAdapter;
import app.listeners.ItemClickListener;
import app.records.binding.ViewBindingsKt;

import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel;

public class ActiveChallengesBinding extends FragmentActiveChallengesBinding implements ItemClickListener.ClickCallback {

    /**
     * Says which included layout fills which slot of the bindings array; it is filled in the
     * static block below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps a view id to its slot in the bindings array, for views found by id rather than by
     * binding tag.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    @NonNull
    private final ConstraintLayout mRootView0;
    /**
     * Built once in the constructor and attached to the add button only on a full rebind.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    // We use a bitwise operation to map each binding index to its bit in the flag.
    private long mDirtyFlags = -1L;

    public ActiveChallengesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root, 1 RecyclerView, 2 add button, 3 included emptyView binding and 4
        // loading view; the private constructor casts each slot to its type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    private ActiveChallengesBinding(DataBindingComponent bindingComponent, View root0, Object[] _bindings) {
        // The 1 is the count of observed local fields; the only one, id 0, is emptyView, which
        // onFieldChange handles.
        super(bindingComponent, root0, 1,
                (com.google.android.material.floatingactionbutton.FloatingActionButton) _bindings[2],
                (velvitro.reader.utils.widgets.NotTouchableLoadingView) _bindings[4],
                (androidx.recyclerview.widget.RecyclerView) _bindings[1],
                (app.databinding2.SingleTextBinding) _bindings[3]);
        // Clears the tag mapBindings used to locate this view, now that the view is stored in a
        // field.
        this.addChallengeButton.setTag(null);
        this.mRootView0 = (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0];
        this.mRootView0.setTag(null);
        this.recyclerView.setTag(null);
        // Registers emptyView as a child of this binding.
        setContainedBinding(this.emptyView);
        setRootTag(root0);
        // Command id 1 is passed back to onItemClick, which ignores it.
        this.mCallback1 = new ItemClickListener(this, 1);
        // invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked under the lock first; if none are set, the answer depends on
            // whether emptyView has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs because 0x4 alone is enough: it falls inside the 0x6 adapter
            // mask and is also the click-listener bit, so the next executeBindings redoes every
            // binding.
            mDirtyFlags = 0x4L;
        }
        this.emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is emptyView; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSleepingView((SingleTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSleepingView(SingleTextBinding SleepingView, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that the change needs a rebind.
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ActiveChallengesViewModel ViewModel) {
        // Stores the view model, marks bit 0x2, notifies observers of property 5 and schedules a
        // rebind; the adapter is read later in executeBindings, not here.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // property id of the viewModel variable
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets emptyView observe its data with the same lifecycle.
        this.emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under one lock means a change that arrives while bindings
        // run sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActiveChallengesViewModel viewModel = this.viewModel;
        ChallengesAdapter viewModelGetAdapter = null;
        // 0x6 means a view-model change or a full invalidation. For example, after setViewModel
        // alone the flags are 0x2: 0x2 & 0x6 is nonzero, so the adapter is re-read, while 0x2 &
        // 0x4 is zero, so the listener is left as it was.
        if ((dirtyFlags & 0x6L) != 0) {
            // read viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // read viewModel.getAdapter()
                viewModelGetAdapter = viewModel.getAdapter();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only a full invalidation re-attaches the listener, since mCallback1 never changes
            // after construction.
            this.addChallengeButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With no view model, the adapter passed here is null.
            ViewBindingsKt.setAdapter(this.recyclerView, viewModelGetAdapter);
        }
        // emptyView's own pending bindings run after this binding's.
        ViewDataBinding.executeBindingsOn(this.emptyView);
    }

    @Override
    public final void onItemClick(int commandId, View view) {
        boolean viewModelJavaLangObjectNull = false;
        ActiveChallengesViewModel viewModel = this.viewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model, the click is dropped.
        if (viewModelJavaLangObjectNull) {



            viewModel.onClickAddChallenge();
        }
    }

    static {
        // Sized for the five slots; the include at the root (index 0) puts the view_sleeping
        // layout in slot 3.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(0, new String[]{"view_sleeping"}, new int[]{3}, new int[]{es.velvitro.cra.R.layout.view_sleeping});
        VIEWS_WITH_IDS = new SparseIntArray();
        // The loading view is found by its id and stored in slot 4.
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.loading_view, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 5 is the view model, the same id setViewModel notifies; any other id returns
        // false to show it was not taken.
        if (5 == variableId) {
            setViewModel((ActiveChallengesViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
