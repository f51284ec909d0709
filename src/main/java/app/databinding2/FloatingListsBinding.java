/*
 * Connects a `FloatingListsViewModel` to a records list view and a search field. `setViewModel`
 * and changes to the model's records `LiveData` set bits in `dirtyFlags` and request a rebind.
 * `executeBindings` takes a snapshot of the bits and clears them under the lock. It then re-reads
 * only the values whose bits are set and pushes them to the views. Text typed in the search field
 * reaches the model through a single reusable `ViewModelTextWatcher`.
 */
package app.databinding2;

import android.widget.RelativeLayout;

import velvitro.reader_kotlin.ui.lists.viewmodels.FloatingListsViewModel;

public class FloatingListsBinding extends FloatingListViewBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(es.velvitro.cra.R.id.loading_view, 3);
    }

    private final RelativeLayout rootLayout;
    /**
     * Created on the first binding pass that has a non-null model, then reused. Each later pass
     * only points it at the current model.
     */
    private ViewModelTextWatcher mTextWatcher;

    // bit 0: records, bit 1: model, bit 2: rebind all
    private long dirtyFlags = -1L;

    public FloatingListsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FloatingListsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 1, (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[3], (velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView) bindings[2], (androidx.appcompat.widget.AppCompatEditText) bindings[1]);

        this.rootLayout = (RelativeLayout) bindings[0];

        this.rootLayout.setTag(null);

        this.recordsView.setTag(null);

        this.searchText.setTag(null);

        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the rebind-all bit. Both masks used in `executeBindings` (0x7 and 0x6)
            // include it, so every view is rebound.
            dirtyFlags = 0x4L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the records `LiveData` that `executeBindings` registers under
                // index 0.
                return onChangeModelRecords((androidx.lifecycle.LiveData<java.util.List<app.records.model.RecordAdapterModel>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelRecords(androidx.lifecycle.LiveData<java.util.List<app.records.model.RecordAdapterModel>> ModelRecords, int fieldId) {
        // Only field id 0 marks records dirty and returns true. Any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(FloatingListsViewModel Model) {
        this.mViewModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // 5 is the same variable id that `setVariable` accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ViewModelTextWatcher mViewModelTextWatcher = null;
        java.util.List<app.records.model.RecordAdapterModel> modelRecordsGetValue = null;
        FloatingListsViewModel model = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<app.records.model.RecordAdapterModel>> modelRecords = null;

        // 0x7 means records, model or rebind-all. A new model or a records change both require
        // fetching the `LiveData` again.
        if ((dirtyFlags & 0x7L) != 0) {



                    if (model != null) {
                        // read model.records
                        modelRecords = model.getRecords();
                    }
                    // Runs even when `modelRecords` is null, so a null model drops the observer
                    // left from the previous model.
                    updateLiveDataRegistration(0, modelRecords);


                    if (modelRecords != null) {
                        // read model.records.getValue()
                        modelRecordsGetValue = modelRecords.getValue();
                    }
        }
        if ((dirtyFlags & 0x6L) != 0) {






                // Only a new model or rebind-all (0x6) rebuilds the watcher. A records change
                // alone leaves the text listener as it is.
                if (model != null) {
                    // read (model)::onTextChanged
                    mViewModelTextWatcher = (((mTextWatcher == null) ? (mTextWatcher = new ViewModelTextWatcher()) : mTextWatcher).setViewModel(model));
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // `bindRecords` receives the `LiveData` object itself, not the list read from it.
            app.records.binding.ViewBindingsKt.bindRecords(this.recordsView, modelRecords);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Only the on-text-changed slot is filled. When the model is null, the watcher passed
            // here is null too.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, mViewModelTextWatcher, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
    }

    // Forwards text changes of the search field to the view model.
    public  static class ViewModelTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        private FloatingListsViewModel value;
        public ViewModelTextWatcher setViewModel(FloatingListsViewModel value) {
            this.value = value;
            // Returns null for a null model, so no watcher is attached. This is why
            // `onTextChanged` can rely on `value` being set.
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count){
            value.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 5 is the only variable this binding accepts. Any other id returns false so the caller
        // knows it was not handled.
        if (5 == variableId) {
            setViewModel((FloatingListsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
