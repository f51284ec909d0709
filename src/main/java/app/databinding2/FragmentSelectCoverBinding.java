/*
 * Binds a cover-selection dialog layout to a SelectCoverViewModel. It looks up the layout's views
 * by index, hands them to the DialogSelectCoverBinding base, keeps the record list in step with
 * the model's Records LiveData, and routes clicks on three views to the model. In mDirtyFlags, bit
 * 0x1 marks a Records change, 0x2 a new view model and 0x4 a full invalidation. onRecordsChanged,
 * setViewModel and invalidateAll set these bits and request a rebind, and executeBindings takes
 * and clears them on the next pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import es.velvitro.cra.R;

import java.util.List;

import app.listeners.ItemClickListener;
import app.records.binding.ViewBindingsKt;
import app.records.model.RecordAdapterModel;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.SelectCoverViewModel;

public class FragmentSelectCoverBinding extends DialogSelectCoverBinding implements ItemClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression go to array slots 5 to 7 so mapBindings can
     * place them; slots 0 to 4 are the tagged views whose tags are cleared below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.tvPromptSelectCover, 6);
        sViewsWithIds.put(R.id.lyButtons, 7);
    }

    public FragmentSelectCoverBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSelectCoverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: only the Records LiveData, which is watched in
        // local slot 0.
        super(bindingComponent, root, 1
            , (ButtonView) bindings[4]
            , (ButtonView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[1]
            , (LinearLayoutCompat) bindings[7]
            , (RecyclerRecordsView) bindings[2]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[5]
            );
        // mapBindings has already used these tags to find the views, so the tags are reset to
        // null.
        this.buttonOne.setTag(null);
        this.buttonTwo.setTag(null);
        this.rootLayout.setTag(null);
        this.coverImage.setTag(null);
        this.recordsList.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackSave = new ItemClickListener(this, 3);
        mCallbackCancel = new ItemClickListener(this, 1);
        mCallbackDismiss = new ItemClickListener(this, 2);
        // invalidate flags
        invalidateAll();
    }
    /**
     * This initializer runs before the constructor body, and the constructor's call to
     * invalidateAll then narrows the value to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    private final View.OnClickListener mCallbackSave;
    private final View.OnClickListener mCallbackCancel;
    private final View.OnClickListener mCallbackDismiss;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 alone still passes the 0x7 test in executeBindings, so a full invalidation
            // re-reads Records and also reinstalls the click listeners, which no other bit does.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onRecordsChanged((LiveData<List<RecordAdapterModel>>) variable, fieldId);
            }
        }
        return false;
    }
    private boolean onRecordsChanged(LiveData<List<RecordAdapterModel>> Records, int fieldId) {
        // Field id 0 means the LiveData value itself changed; setting bit 0x1 and returning true
        // makes the base class request a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(SelectCoverViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 5 is the binding id of the view model variable
        notifyPropertyChanged(5);
        // Schedules executeBindings, where bit 0x2 makes it fetch Records from the new model and
        // move the observer to that LiveData.
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while binding
        // sets fresh bits that trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<List<RecordAdapterModel>> viewModelRecords = null;
        SelectCoverViewModel viewModel = this.viewModel;
        List<RecordAdapterModel> viewModelRecordsGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.Records
                viewModelRecords = viewModel.getRecords();
            }
            // Registers Records as observed field 0 and replaces any earlier LiveData there; with
            // a null view model or null Records it passes null, which drops the old registration.
            updateLiveDataRegistration(0, viewModelRecords);

            if (viewModelRecords != null) {
                // read viewModel.Records.getValue()
                viewModelRecordsGetValue = viewModelRecords.getValue();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // buttonOne saves, while buttonTwo and coverImage both end in onClickCancel through
            // source ids 2 and 1.
            this.buttonOne.setOnClickListener(mCallbackSave);
            this.buttonTwo.setOnClickListener(mCallbackDismiss);
            this.coverImage.setOnClickListener(mCallbackCancel);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Passes the LiveData itself, not its current value, and it may be null when no model
            // is set.
            ViewBindingsKt.bindRecords(this.recordsList, viewModelRecords);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, View view) {
        switch(sourceId) {
            case 3:
            {
                // localize variables for thread safety
                SelectCoverViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click before setViewModel, or after the model is set to null, does nothing.
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickSave();
                }
                break;
            }
            case 1:
            {
                // localize variables for thread safety
                SelectCoverViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickCancel();
                }
                break;
            }
            case 2:
            {
                // localize variables for thread safety
                SelectCoverViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickCancel();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 5, the view model, is known; false for any other id tells the caller
        // this layout has no such variable.
        if (5 == variableId) {
            setViewModel((SelectCoverViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
