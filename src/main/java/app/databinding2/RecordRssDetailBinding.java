/*
 * Binds a records detail screen to RecordRssDetailViewModel. The title LiveData drives the title
 * text, the records and visibility LiveData drive the records view, and a second visibility
 * LiveData shows or hides the root of the included headerLayout. Each LiveData is observed as a
 * local field (0 title, 1 empty-visibility, 3 visibility, 4 records; 2 is headerLayout), and a
 * change to one sets its bit in mDirtyFlags, from 0x1 to 0x10. setViewModel sets 0x20 and
 * invalidateAll sets 0x40. executeBindings takes and clears the bits, re-reads each LiveData only
 * when its own bit, the view-model bit or the full bit is set, renews its observation and pushes
 * the result to the views, then runs headerLayout.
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
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.records.binding.ViewBindingsKt;
import app.records.model.RecordAdapterModel;

import java.util.List;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.records.viewModel.RecordRssDetailViewModel;

public class RecordRssDetailBinding extends FragmentChildRssBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    @NonNull
    private final ConstraintLayout mRootView0;
    // We use a bitwise operation to map each binding index to its bit in the flag.
    private long mDirtyFlags = -1L;

    public RecordRssDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root, 1 title text, 2 records view, 3 included headerLayout, 4 close
        // image, 5 separator line and 6 loading view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    private RecordRssDetailBinding(DataBindingComponent bindingComponent, View root0, Object[] _bindings) {
        // Five observed local fields, ids 0 to 4, matching the cases of onFieldChange.
        super(bindingComponent, root0, 5,
                (androidx.appcompat.widget.AppCompatImageView) _bindings[4],
                (android.view.View) _bindings[5],
                (NotTouchableLoadingView) _bindings[6],
                (RecyclerRecordsView) _bindings[2],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[1],
                (app.databinding2.ButtonPanelBinding) _bindings[3]);
        this.mRootView0 = (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0];
        this.mRootView0.setTag(null);
        this.recordsView.setTag(null);
        this.titleText.setTag(null);
        // Makes headerLayout a child of this binding, so its changes arrive as local field 2.
        setContainedBinding(this.headerLayout);
        setRootTag(root0);
        // invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own bits are checked under the lock first, then headerLayout.
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 lies in every read mask (0x61, 0x62, 0x68, 0x70), so one full invalidation
            // refreshes all four bindings.
            mDirtyFlags = 0x40L;
        }
        // headerLayout is invalidated as well, so it also redoes everything.
        this.headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each id is the slot passed to updateLiveDataRegistration in executeBindings, or 2 for
        // headerLayout, so each cast matches what was registered under that id.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeVisibilityEmpty((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeSleepingView((ButtonPanelBinding) object, fieldId);
            case 3 :
                return onChangeVisibility((LiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeRecordsList((LiveData<List<RecordAdapterModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(LiveData<String> Title, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x1 belongs to the title.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibilityEmpty(LiveData<Integer> VisibilityEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x2 belongs to the empty-visibility LiveData.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSleepingView(ButtonPanelBinding SleepingView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x4 belongs to headerLayout.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibility(LiveData<Integer> Visibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x8 belongs to the visibility LiveData.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecordsList(LiveData<List<RecordAdapterModel>> records, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x10 belongs to the records LiveData.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RecordRssDetailViewModel ViewModel) {
        // Stores the view model and sets 0x20, which is in every read mask, so the next pass reads
        // all four LiveData from the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // property id of the viewModel variable
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives headerLayout the same lifecycle owner, which LiveData observation there depends
        // on.
        this.headerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; a change that arrives during the pass sets a new bit
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelVisibilityGetValue = null;
        RecordRssDetailViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.util.List<RecordAdapterModel>> records = null;
        java.lang.String viewModelTitleGetValue = null;
        java.util.List recordsListGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> visibility = null;
        androidx.lifecycle.LiveData<java.lang.String> title = null;
        java.lang.Integer viewModelVisibilityEmptyGetValueJavaLangIntegerJavaLangIntegerViewModelVisibilityEmptyGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibilityEmpty1 = null;

        // 0x7b joins every read mask and leaves out only 0x4, the headerLayout bit, which needs no
        // read here.
        if ((dirtyFlags & 0x7bL) != 0) {


            // For example, a new title value sets only 0x1: 0x1 & 0x61 is nonzero while 0x1 &
            // 0x62, 0x1 & 0x68 and 0x1 & 0x70 are zero, so only the title is re-read and set.
            if ((dirtyFlags & 0x61L) != 0) {

                    // read viewModel.getTitle()
                    if (viewModel != null) {
                        title = viewModel.getTitle();
                    }
                    // Slot 0 now observes this LiveData in place of any earlier one; a null
                    // LiveData, as when there is no view model, stops the observation.
                    updateLiveDataRegistration(0, title);


                    // With no view model or no LiveData, the title stays null.
                    if (title != null) {
                        // read viewModel.getTitle().getValue()
                        viewModelTitleGetValue = title.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // read viewModel.getVisibilityEmptyElements()
                    if (viewModel != null) {
                        viewModelVisibilityEmpty1 = viewModel.getVisibilityEmptyElements();
                    }
                    // Slot 1 now follows the current empty-visibility LiveData.
                    updateLiveDataRegistration(1, viewModelVisibilityEmpty1);


                    if (viewModelVisibilityEmpty1 != null) {
                        // read viewModel.getVisibilityEmptyElements().getValue()
                        viewModelVisibilityEmptyGetValueJavaLangIntegerJavaLangIntegerViewModelVisibilityEmptyGetValue = viewModelVisibilityEmpty1.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    // read viewModel.getVisibilityElements()
                    if (viewModel != null) {
                        visibility = viewModel.getVisibilityElements();
                    }
                    // Slot 3 now follows the current visibility LiveData.
                    updateLiveDataRegistration(3, visibility);


                    if (visibility != null) {
                        // read viewModel.getVisibilityElements().getValue()
                        viewModelVisibilityGetValue = visibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    // read viewModel.getRecords()
                    if (viewModel != null) {
                        records = viewModel.getRecords();
                    }
                    // Slot 4 now follows the current records LiveData.
                    updateLiveDataRegistration(4, records);


                    if (records != null) {
                        // read viewModel.getRecords().getValue()
                        recordsListGetValue = records.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // bindRecords receives the LiveData itself, which may be null, not its current value.
            ViewBindingsKt.bindRecords(this.recordsView, records);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Sets the records view's visibility from the visibility LiveData.
            ViewBindingsKt.bindVisibility(this.recordsView, visibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The text is set to null when there is no title value.
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Applies to the root view of the included layout, not to the binding object.
            ViewBindingsKt.bindVisibility(this.headerLayout.getRoot(), viewModelVisibilityEmpty1);
        }
        // headerLayout runs its pending bindings after this binding's.
        executeBindingsOn(headerLayout);
    }

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        // The include at the root places view_sleeping_binding in slot 3, the headerLayout
        // binding.
        INCLUDES.setIncludes(0, new String[]{"view_sleeping_binding"}, new int[]{3}, new int[]{es.velvitro.cra.R.layout.view_sleeping_binding});
        VIEWS_WITH_IDS = new SparseIntArray();
        // Views found by id fill slots 4, 5 and 6.
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.imageClose, 4);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.lineSeparate, 5);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.loading_view, 6);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable 5 is the view model; any other id returns false.
        if (5 == variableId) {
            setViewModel((RecordRssDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
