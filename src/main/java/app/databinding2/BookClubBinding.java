/*
 * Binds the book club screen's root layout, which includes a header layout and an empty-state
 * layout, and hides or shows the empty state from the view model's visibility LiveData.
 * Construction maps the inflated views into seven slots, registers the two included bindings and
 * calls invalidateAll. After that, setViewModel, a LiveData change or an included-binding change
 * sets bits in mDirtyFlags, and executeBindings reads and clears those bits and rebinds only what
 * they cover. The included bindings are kept in step: invalidation, pending checks, lifecycle
 * owner and binding passes are all forwarded to them.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.records.binding.ViewBindingsKt;

import es.velvitro.cra.R;

public class BookClubBinding extends BookClubFragmentBinding  {

    /**
     * Slot 0, the root, holds two included layouts, which are placed in binding slots 1 and 2.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the view ids that have no binding expression to slots 3 to 6, so mapBindings can store
     * them in the array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven is the total slot count: the root, two includes and four id-only views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0
            , new String[] {"view_book_club", "view_sleeping_binding"}
            , new int[] {1, 2}
            , new int[] {R.layout.view_book_club,
                R.layout.view_sleeping_binding});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.go_to_learning_experiences_background, 3);
        sViewsWithIds.put(R.id.gradient, 4);
        sViewsWithIds.put(R.id.go_to_learning_experiences, 5);
        sViewsWithIds.put(R.id.loading_view, 6);
    }

    public BookClubBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills a seven-element array, indexed by the
        // slot numbers declared above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BookClubBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are observed: 0 is the visibility LiveData, 1 is the header binding
        // and 2 is the empty-state binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (ViewBookClubBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[6]
            , (ButtonPanelBinding) bindings[2]
            );
        // Registering the included bindings as contained is what lets their changes reach
        // onFieldChange through local fields 1 and 2.
        setContainedBinding(this.includedHeader);
        setContainedBinding(this.includedEmptyState);
        // The root layout's tag is used only to find it during mapping, so it is cleared once
        // mapping is done.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, one of the bits in the 0x19 mask in executeBindings, so a full
                // invalidation re-reads the visibility LiveData.
                mDirtyFlags = 0x10L;
        }
        includedHeader.invalidateAll();
        includedEmptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, even when this binding's own flags
        // are clear.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        if (includedEmptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on so that LiveData observed inside the included layouts follows the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includedHeader.setLifecycleOwner(lifecycleOwner);
        includedEmptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 3 falls inside the 0x19 mask, so replacing the view model re-reads its
            // visibility LiveData on the next pass.
            mDirtyFlags |= 0x8L;
        }
        // 5 is the same variable id that setVariable accepts for the view model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given at registration: 0 for the LiveData, 1 and 2 for the
        // included bindings.
        switch (localFieldId) {
            case 0 :
                return onChangeVisibilityEmptyElements((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeBookClubLayout((ViewBookClubBinding) object, fieldId);
            case 2 :
                return onChangeSleepingLayout((ButtonPanelBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisibilityEmptyElements(androidx.lifecycle.LiveData<java.lang.Integer> VisibilityEmptyElements, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a change to the observed object as a whole, marks this binding
            // dirty; any other field id returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBookClubLayout(ViewBookClubBinding BookClubLayout, int fieldId) {
        switch (fieldId) {
            // Flag 0x2 is outside the 0x19 mask, so it only makes the pass run; executeBindingsOn
            // does the header's own work.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSleepingLayout(ButtonPanelBinding SleepingLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes made during this pass
            // set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibilityEmptyElements = null;
        velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel viewModel = mViewModel;

        // 0x19 covers flags 0, 3 and 4. For example, setViewModel alone leaves 0x8, and 0x8 & 0x19
        // = 0x8, which is nonzero, so the LiveData is fetched again.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getVisibilityEmptyElements()
                    viewModelVisibilityEmptyElements = viewModel.getVisibilityEmptyElements();
                }
            // This observes the LiveData as local field 0, or stops observing it when the view
            // model or LiveData is null.
            updateLiveDataRegistration(0, viewModelVisibilityEmptyElements);


            if (viewModelVisibilityEmptyElements != null) {
                // read viewModel.getVisibilityEmptyElements().getValue()
                viewModelVisibilityEmptyElements.getValue();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            // The LiveData object itself is handed to the visibility helper, which targets the
            // included empty-state root view.
            ViewBindingsKt.bindVisibility(this.includedEmptyState.getRoot(), viewModelVisibilityEmptyElements);
        }
        // The included bindings run after this binding's own work, each one covering its own dirty
        // flags.
        executeBindingsOn(includedHeader);
        executeBindingsOn(includedEmptyState);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.visibilityEmptyElements
        flag 1 (0x2L): bookClubLayout
        flag 2 (0x4L): sleepingLayout
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 5 is recognized; any other id returns false so the caller can see that
        // it was not applied.
        if (5 == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
