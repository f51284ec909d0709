/*
 * Binds the followed-authors detail screen to a FollowedAuthorsDetailViewModel. executeBindings
 * reads four LiveData from the model: element count, empty-state visibility, list visibility and
 * records. It registers each as a local field, then sets the title text, the visibilities and the
 * records, and last runs the included empty-state binding. mDirtyFlags follows the flag mapping
 * near the end of the class. The change callbacks set bits 0x1 to 0x10, setViewModel sets 0x20 and
 * invalidateAll sets 0x40. A click on the retry button goes through an ItemClickListener back to
 * onItemClick, which asks the model for the empty-state request. The included binding shares this
 * binding's lifecycle owner, its invalidation and its pending state.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.records.binding.ViewBindingsKt;

import app.listeners.ItemClickListener;

import es.velvitro.cra.R;

import app.records.model.RecordAdapterModel;

/**
 * Implements ClickCallback so that the ItemClickListener made in the constructor can call back
 * into onItemClick.
 */
public class FollowedAuthorsDetailBinding extends FollowedAuthorsDetailFragmentBinding implements ItemClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: root, the included layout at 5, the views at 1 to 4 and those with ids at 6
        // and 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The include sits inside the view at slot 1, not inside the root.
        sIncludes.setIncludes(1
            , new String[] {"view_sleeping_binding"}
            , new int[] {5}
            , new int[] {R.layout.view_sleeping_binding});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvListName, 6);
        sViewsWithIds.put(R.id.loading_view, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * Eight slots match the IncludedLayouts size. mapBindings fills each with a view, or with the
     * included binding at slot 5.
     */
    public FollowedAuthorsDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FollowedAuthorsDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields cover ids 0 to 4 used by onFieldChange. Slot order: 4 retry button, 1
        // root layout, 7 loading view, 3 records view, 2 title, 6 subtitle, 5 included empty
        // state.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[7]
            , (velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (ButtonPanelBinding) bindings[5]
            );
        // Registers the included binding as a child of this one, so it runs under this binding's
        // rebinds.
        setContainedBinding(this.includedEmptyState);
        this.retryButton.setTag(null);
        this.rootLayout.setTag(null);
        // Slot 0 is a view with no public field, kept here so its tag can be cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recordsView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ItemClickListener(this, 1);
        // Runs after the click listener is built, because the full-rebind pass this schedules
        // attaches mCallback2 to the retry button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the flag for a full rebind; the included empty state is invalidated too.
                mDirtyFlags = 0x40L;
        }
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
        // Pending work in the included binding counts as pending here.
        if (includedEmptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any LiveData it observes follows the same
        // lifecycle as the parent.
        includedEmptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the view model flag so every expression that reads it is worked out again.
            mDirtyFlags |= 0x20L;
        }
        // Uses the same variable id that setVariable checks, so a generic setVariable call and the
        // typed setter both arrive here.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field ids 0, 1, 3 and 4 are the LiveData registered in executeBindings; 2 is
            // the included binding.
            case 0 :
                return onChangeElements((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVisibilityEmptyElements((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeSleepingLayout((ButtonPanelBinding) object, fieldId);
            case 3 :
                return onChangeVisibilityElements((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeRecords((androidx.lifecycle.LiveData<java.util.List<RecordAdapterModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeElements(androidx.lifecycle.LiveData<java.lang.Integer> Elements, int fieldId) {
        switch (fieldId) {
            // Only field id 0 counts as a change to the element count; other ids return false and
            // schedule nothing.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVisibilityEmptyElements(androidx.lifecycle.LiveData<java.lang.Integer> VisibilityEmptyElements, int fieldId) {
        switch (fieldId) {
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
    private boolean onChangeVisibilityElements(androidx.lifecycle.LiveData<java.lang.Integer> VisibilityElements, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRecords(androidx.lifecycle.LiveData<java.util.List<RecordAdapterModel>> Records, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Holds the formatted title and stays null unless the count block below runs, which is
        // also the only case in which the title is set.
        java.lang.String viewModelElementsGetValueTitleTextGetResourcesGetQuantityStringRLISTSITEMSViewModelElementsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelElements = null;
        java.lang.Integer viewModelElementsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibilityEmptyElements = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibilityElements = null;
        // Read once into a local, so every block of this pass sees the same model even if
        // setViewModel runs at the same time.
        velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<RecordAdapterModel>> viewModelRecords = null;

        // 0x61 joins the elements flag (0x1), the view model flag (0x20) and the full rebind flag
        // (0x40).
        if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getElements()
                    viewModelElements = viewModel.getElements();
                }
            // Field 0 watches the count LiveData; each change sets 0x1 and leads here again.
            updateLiveDataRegistration(0, viewModelElements);


            if (viewModelElements != null) {
                // read viewModel.getElements().getValue()
                viewModelElementsGetValue = viewModelElements.getValue();
            }


                // The plural form depends on the count, which is passed both as the quantity and
                // as the format argument.
                this.titleText.getResources().getQuantityString(R.plurals.LISTS_ITEMS, androidx.databinding.ViewDataBinding.safeUnbox(viewModelElementsGetValue), androidx.databinding.ViewDataBinding.safeUnbox(viewModelElementsGetValue));
            // safeUnbox turns a null Integer into 0. With no model or no value, the title uses the
            // plural form for 0 and formats 0. With a count of 3, the call is
            // getQuantityString(LISTS_ITEMS, 3, 3).
            viewModelElementsGetValueTitleTextGetResourcesGetQuantityStringRLISTSITEMSViewModelElementsGetValue = this.titleText.getResources().getQuantityString(R.plurals.LISTS_ITEMS, androidx.databinding.ViewDataBinding.safeUnbox(viewModelElementsGetValue), androidx.databinding.ViewDataBinding.safeUnbox(viewModelElementsGetValue));
        }
        // 0x62 joins the empty state visibility flag with the view model and full rebind flags.
        if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getVisibilityEmptyElements()
                    viewModelVisibilityEmptyElements = viewModel.getVisibilityEmptyElements();
                }
            // Field 1 follows the current empty-state visibility LiveData; a null model
            // unregisters it.
            updateLiveDataRegistration(1, viewModelVisibilityEmptyElements);


            if (viewModelVisibilityEmptyElements != null) {
                // read viewModel.getVisibilityEmptyElements().getValue()
                viewModelVisibilityEmptyElements.getValue();
            }
        }
        // 0x68 joins the list visibility flag (0x8) with the view model and full rebind flags.
        if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getVisibilityElements()
                    viewModelVisibilityElements = viewModel.getVisibilityElements();
                }
            // Field 3 holds the list visibility LiveData; its changes set 0x8 through
            // onChangeVisibilityElements.
            updateLiveDataRegistration(3, viewModelVisibilityElements);


            if (viewModelVisibilityElements != null) {
                // read viewModel.getVisibilityElements().getValue()
                viewModelVisibilityElements.getValue();
            }
        }
        // 0x70 joins the records flag (0x10) with the view model and full rebind flags.
        if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getRecords()
                    viewModelRecords = viewModel.getRecords();
                }
            // Field 4 holds the records LiveData; a change sets 0x10, and the next pass hands the
            // new LiveData to bindRecords.
            updateLiveDataRegistration(4, viewModelRecords);


            if (viewModelRecords != null) {
                // read viewModel.getRecords().getValue()
                viewModelRecords.getValue();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {

            // Only the full-rebind flag attaches the listener, because mCallback2 never changes
            // after construction.
            this.retryButton.setOnClickListener(mCallback2);
        }
        // The retry button and the empty state share one visibility LiveData, so they show and
        // hide together.
        if ((dirtyFlags & 0x62L) != 0) {

            // The binding helper receives the LiveData itself rather than its value, and null when
            // there is no model.
            ViewBindingsKt.bindVisibility(this.retryButton, viewModelVisibilityEmptyElements);
            ViewBindingsKt.bindVisibility(this.includedEmptyState.getRoot(), viewModelVisibilityEmptyElements);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Uses the same 0x70 mask as the fetch block, so viewModelRecords is freshly read
            // whenever this runs.
            ViewBindingsKt.bindRecords(this.recordsView, viewModelRecords);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            ViewBindingsKt.bindVisibility(this.recordsView, viewModelVisibilityElements);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Uses the same 0x61 mask as the block that built the string, so the text is never set
            // from the initial null.
            TextViewBindingAdapter.setText(this.titleText, viewModelElementsGetValueTitleTextGetResourcesGetQuantityStringRLISTSITEMSViewModelElementsGetValue);
        }
        // The included binding runs last so it sees its updated state.
        executeBindingsOn(includedEmptyState);
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View v) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel viewModel = mViewModel;



        // The model is copied to a local first, so a concurrent setViewModel cannot make it null
        // between the check and the call.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // With no view model set, a click does nothing.
            viewModel.notifyOnEmptyRequest();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.elements
        flag 1 (0x2L): viewModel.visibilityEmptyElements
        flag 2 (0x4L): sleepingLayout
        flag 3 (0x8L): viewModel.visibilityElements
        flag 4 (0x10L): viewModel.records
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the view model id is handled; any other id returns false.
        if (5 == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
