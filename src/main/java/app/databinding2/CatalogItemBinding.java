/*
 * Binds a CatalogItemViewModel to a catalog row with four views: root layout, image, record list
 * and title. Changes are tracked as bits in mDirtyFlags. LiveData observers registered during
 * executeBindings call onFieldChange, which sets that field's bit; setViewModel sets bit 4, and
 * invalidateAll sets bit 5. executeBindings takes and clears the bits under the lock, rereads only
 * the LiveData whose bits are set, re-registers their observers and pushes the results into the
 * views. The constructor ends with invalidateAll, so the first pass applies every binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.records.binding.ViewBindingsKt;
import app.records.model.RecordAdapterModel;
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogItemViewModel;

public class CatalogItemBinding extends CatalogCarouselItemBinding {

    /**
     * Both are null: this layout has no included layouts and no id-only views for mapBindings to
     * resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true even before invalidateAll replaces
     * the value with 0x20.
     */
    private long mDirtyFlags = -1L;
    public CatalogItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array, and the private constructor below depends on that
        // slot order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CatalogItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed fields, matching local ids 0 to 3 in onFieldChange. Slots go
        // in the superclass's parameter order, so the records view comes from slot 3 and the title
        // from slot 2.
        super(bindingComponent, root, 4
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        // Clears the lookup tags left in the layout, so these views' tags are free for other code.
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.recordsView.setTag(null);
        this.titleView.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 5 is in every mask executeBindings tests (0x38,
                // 0x31, 0x32, 0x34), so all four bindings run on the next pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration: 0 title, 1 navigate
        // visibility, 2 content description, 3 records. Any other id returns false and schedules
        // nothing.
        switch (localFieldId) {
        case 0 :
            return onChangeModelTitle((LiveData<String>) object, fieldId);
        case 1 :
            return onChangeModelVisibilityNavigate((LiveData<Integer>) object, fieldId);
        case 2 :
            return onChangeModelNavigateContentDescription((LiveData<String>) object, fieldId);
        case 3 :
            return onChangeModelRecords((LiveData<List<RecordAdapterModel>>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange helper reacts only to fieldId 0, a new LiveData value. It sets its own bit and
     * returns true so the base class schedules a rebind.
     */
    private boolean onChangeModelTitle(LiveData<String> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisibilityNavigate(LiveData<Integer> ModelVisibilityNavigate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNavigateContentDescription(LiveData<String> ModelNavigateContentDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRecords(LiveData<List<RecordAdapterModel>> ModelRecords, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CatalogItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 is in every mask, so a new model refreshes all four bindings and swaps all
            // four observers.
            mDirtyFlags |= 0x10L;
        }
        // 5 is the same variable id that setVariable routes here.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change that arrives mid-pass sets fresh bits and
        // causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNavigateContentDescriptionGetValue = null;
        java.util.List<RecordAdapterModel> viewModelRecordsGetValue = null;
        java.lang.String viewModelTitleGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<RecordAdapterModel>> viewModelRecords = null;
        java.lang.Integer viewModelVisibilityNavigateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNavigateContentDescription = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibilityNavigate = null;
        // Read once so the whole pass uses one model even if setViewModel runs concurrently.
        velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogItemViewModel viewModel = mViewModel;

        // 0x38 covers records, viewModel and full invalidate. For example, a title emission sets
        // only 0x1, so just the 0x31 block and the title setText run.
        if ((dirtyFlags & 0x38L) != 0) {



                if (viewModel != null) {
                    // read viewModel.records
                    viewModelRecords = viewModel.getRecords();
                }
                // Registers id 3 so later emissions reach onFieldChange. With no model it passes
                // null, which drops the earlier observer.
                updateLiveDataRegistration(3, viewModelRecords);


                if (viewModelRecords != null) {
                    // read viewModel.records.getValue()
                    viewModelRecordsGetValue = viewModelRecords.getValue();
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateLiveDataRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {



                if (viewModel != null) {
                    // read viewModel.visibilityNavigate
                    viewModelVisibilityNavigate = viewModel.getVisibilityNavigate();
                }
                updateLiveDataRegistration(1, viewModelVisibilityNavigate);


                if (viewModelVisibilityNavigate != null) {
                    // read viewModel.visibilityNavigate.getValue()
                    viewModelVisibilityNavigateGetValue = viewModelVisibilityNavigate.getValue();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {



                if (viewModel != null) {
                    // read viewModel.navigateContentDescription
                    viewModelNavigateContentDescription = viewModel.getNavigateContentDescription();
                }
                updateLiveDataRegistration(2, viewModelNavigateContentDescription);


                if (viewModelNavigateContentDescription != null) {
                    // read viewModel.navigateContentDescription.getValue()
                    viewModelNavigateContentDescriptionGetValue = viewModelNavigateContentDescription.getValue();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The content description, visibility and records adapters receive the LiveData object
            // itself, which is null when no model is set; only the title is unwrapped to its
            // value.
            ViewBindingsKt.bindContentDescription(this.imageView, viewModelNavigateContentDescription);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            ViewBindingsKt.bindVisibility(this.imageView, viewModelVisibilityNavigate);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            ViewBindingsKt.bindRecords(this.recordsView, viewModelRecords);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.visibilityNavigate
        flag 2 (0x4L): viewModel.navigateContentDescription
        flag 3 (0x8L): viewModel.records
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 5 goes to setViewModel, whose cast throws ClassCastException for another type. Other
        // ids return false so the caller knows this layout has no such variable.
        if (5 == variableId) {
            setViewModel((CatalogItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
