/*
 * Binds one book club item layout to an ItemBookClubViewModel. A title text view shows the value
 * of the model's title LiveData, and a RecyclerRecordsView receives the model's records LiveData.
 * Observer callbacks, setViewModel and invalidateAll each set a bit in dirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits and refreshes only the views whose bits
 * are set. Bit 1 means the title changed, 2 the records changed, 4 a new view model, and 8 a full
 * invalidation.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.List;

import velvitro.reader_kotlin.ui.bookclub.viewmodels.ItemBookClubViewModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

import app.records.model.RecordAdapterModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class BookClubItemBinding extends ItemBookClubBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;

    // runtime
    private long dirtyFlags = -1;

    public BookClubItemBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects three views from the layout, in the order the private constructor
        // casts them: slot 0 is the root ConstraintLayout, 1 the title and 2 the records view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, INCLUDES, VIEW_IDS));
    }

    private BookClubItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 2 is the number of observed fields: slot 0 holds the title LiveData and slot 1 the
        // records LiveData, matching onFieldChange.
        super(bindingComponent, view, 2,
                (ConstraintLayout) bindings[0],
                (RecyclerRecordsView) bindings[2],
                (AppCompatTextView) bindings[1]);
        this.root.setTag(null);
        this.recordsView.setTag(null);
        this.title.setTag(null);
        setRootTag(view);
        // Starts with the full-invalidation bit, so the first executeBindings fills both views.
        invalidateAll();
    }

    /**
     * fieldId 0 means the observed LiveData itself emitted; setting bit 1 and returning true makes
     * the next pass redo only the title.
     */
    private boolean onChangeTitle(LiveData<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecords(LiveData<List<RecordAdapterModel>> Records, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 1:
                return onChangeRecords((LiveData<List<RecordAdapterModel>>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(ItemBookClubViewModel ItemBookClubViewModel) {
        this.mViewModel = ItemBookClubViewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        // 5 is the variable id for the view model, the same id setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelTitleGetValue = null;
        List<RecordAdapterModel> viewModelRecordsGetValue = null;
        LiveData<List<RecordAdapterModel>> viewModelRecords = null;
        ItemBookClubViewModel viewModel = mViewModel;
        LiveData<String> viewModelTitle = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is bits 1, 4 and 8: a title emission, a new view model or invalidateAll. For
            // example, if only the title emits, flags are 1; 1 & 0xd is nonzero, so the title is
            // reread and set, while 1 & 0xe is zero, so the records view is left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    // Points the slot 0 observer at the current title LiveData, or drops it when
                    // there is no view model, so emissions from a replaced model stop marking this
                    // binding dirty.
                    updateLiveDataRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.records
                        viewModelRecords = viewModel.getRecords();
                    }
                    updateLiveDataRegistration(1, viewModelRecords);


                if (viewModelRecords != null) {
                    // read viewModel.records.getValue()
                    viewModelRecordsGetValue = viewModelRecords.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The adapter receives the records LiveData object itself, not its current value.
            app.records.binding.ViewBindingsKt.bindRecords(this.recordsView, viewModelRecords);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelTitleGetValue);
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
            // Assigns rather than ORs: bit 8 lies in both 0xd and 0xe, so it alone makes every
            // view refresh.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((ItemBookClubViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
