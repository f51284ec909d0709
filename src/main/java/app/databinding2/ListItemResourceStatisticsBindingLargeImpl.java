/*
 * Fills four text rows of a resource statistics item from the title, pagesRead, lastDate and
 * firstDate LiveData strings of a StatisticsReaderViewModel. Each LiveData has a local id from 0
 * to 3 and a dirty bit from 0x1 to 0x8. A new model sets 0x10 and a full refresh sets 0x20.
 * executeBindings snapshots and clears the flags under the lock, re-reads and re-registers each
 * LiveData whose mask matches, and then sets the text of the matching view. The constructor must
 * end with invalidateAll so that the first pass covers all four values.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import velvitro.reader.utils.widgets.TimeTextView;
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsReaderViewModel;

/**
 * Binds four LiveData strings of the view model; the type row views are mapped by id and left
 * unbound.
 */
public class ListItemResourceStatisticsBindingLargeImpl extends ListItemResourceStatisticsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * This has no initializer, so it is 0 until the constructor sets it to -1.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Slots 5 to 8 are found by resource id rather than by binding tag. They are handed to the
        // base class, but nothing in this class writes to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.cra.R.id.lyType, 5);
        sViewsWithIds.put(es.velvitro.cra.R.id.iconResource, 6);
        sViewsWithIds.put(es.velvitro.cra.R.id.tvType, 7);
        sViewsWithIds.put(es.velvitro.cra.R.id.tvUsageHours, 8);
    }

    /**
     * Slot numbers come from the layout's binding tags together with sViewsWithIds, and the count
     * 9 must cover the highest slot, which is 8.
     */
    public ListItemResourceStatisticsBindingLargeImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Nine slots: root at 0, bound text views at 1 to 4, id-mapped views at 5 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes,
                sViewsWithIds));
    }

    private ListItemResourceStatisticsBindingLargeImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Four local fields: title 0, pagesRead 1, lastDate 2, firstDate 3; null entries are base
        // views missing from this layout.
        super(bindingComponent, root, 4
                , (View) bindings[0]
                , null
                , null
                , null
                , null
                , (AppCompatImageView) bindings[6]
                , (LinearLayout) bindings[5]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
                , null
                , null
                , null
                , null
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[7]
                , (TimeTextView) bindings[8]
        );
        // All bits set until invalidateAll runs, so no bit is missing before the first bind.
        this.mDirtyFlags = -1;
        // Only the views that were found through binding tags have their tags cleared, because
        // mapBindings no longer needs them. setRootTag stores this binding on the root view.
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.valueText1.setTag(null);
        this.valueText2.setTag(null);
        this.valueText7.setTag(null);
        setRootTag(root);
        // This replaces the -1 with 0x20, which every mask below contains, and asks for the first
        // pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies the flags and clears them under the lock, so a change arriving mid-pass
            // starts another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start as null, so when the model is missing every written view gets null
        // text.
        LiveData<String> titleObserve = null;
        LiveData<String> pagesReadObserve = null;
        String strValue1 = null;
        LiveData<String> lastDateObserve = null;
        String strValue2 = null;
        String strValue3 = null;
        LiveData<String> firstDateObserve = null;
        // The model is read once, so all four blocks use the same model even if setViewModel runs
        // at the same time.
        StatisticsReaderViewModel viewModel = mViewModel;
        String strValue = null;

        // Mask 0x31 is title change 0x1, view-model change 0x10 or full rebind 0x20; each block
        // below uses its own low bit in the same way.
        if ((dirtyFlags & 0x31L) != 0) {


                if (viewModel != null) {
                    // read viewModel.title
                    titleObserve = viewModel.getTitle();
                }
                // Runs even with a null title LiveData, so the observer from an earlier view model
                // is removed.
                updateLiveDataRegistration(0, titleObserve);


                if (titleObserve != null) {
                    // read viewModel.title.getValue()
                    strValue1 = titleObserve.getValue();
                }
        }
        // For example, a pagesRead change sets 0x2. Then 0x2 & 0x32 is not zero, while 0x31, 0x34
        // and 0x38 give 0, so only valueText2 is read and rewritten.
        if ((dirtyFlags & 0x32L) != 0) {


                if (viewModel != null) {
                    // read viewModel.pagesRead
                    pagesReadObserve = viewModel.getPagesRead();
                }
                // Local id 1 here must match case 1 in onFieldChange. Otherwise pagesRead changes
                // would be routed to the wrong handler.
                updateLiveDataRegistration(1, pagesReadObserve);


                if (pagesReadObserve != null) {
                    // read viewModel.pagesRead.getValue()
                    strValue3 = pagesReadObserve.getValue();
                }
        }
        // lastDate uses bit 0x4 and local id 2. Its value goes to valueText1.
        if ((dirtyFlags & 0x34L) != 0) {


                if (viewModel != null) {
                    // read viewModel.lastDate
                    lastDateObserve = viewModel.getLastDate();
                }
                updateLiveDataRegistration(2, lastDateObserve);


                if (lastDateObserve != null) {
                    // read viewModel.lastDate.getValue()
                    strValue2 = lastDateObserve.getValue();
                }
        }
        // firstDate uses bit 0x8 and local id 3. Its value goes to titleText.
        if ((dirtyFlags & 0x38L) != 0) {


                if (viewModel != null) {
                    // read viewModel.firstDate
                    firstDateObserve = viewModel.getFirstDate();
                }
                updateLiveDataRegistration(3, firstDateObserve);


                if (firstDateObserve != null) {
                    // read viewModel.firstDate.getValue()
                    strValue = firstDateObserve.getValue();
                }
        }
        // titleText shows firstDate and valueText7 shows title; the names of views and sources do
        // not match, so keep each mask tied to the right view.
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, strValue);
        }
        // Each setter uses the same mask as the block that read its value, so a string is only
        // written in a pass that read it again.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText1, strValue2);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText2, strValue3);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText7, strValue1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still owed, including the -1 or 0x20 left by
            // construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 matches every mask, so a full rebind reads all four values again.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers must match the ids passed to updateLiveDataRegistration: 0 title, 1
        // pagesRead, 2 lastDate, 3 firstDate. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangePagesRead((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeLastDate((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeFirstDate((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(LiveData<String> title, int fieldId) {
        // Only fieldId 0, meaning the LiveData value as a whole, counts as a change. Other ids
        // return false and set no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    // Each LiveData change sets only its own bit, so only its own view is updated.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePagesRead(LiveData<String> pagesRead, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLastDate(LiveData<String> lastDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFirstDate(LiveData<String> firstDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable StatisticsReaderViewModel ViewModel) {
        // Setting a new model sets 0x10, which reruns every block and moves the observers to the
        // new model's LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // 5 is the only variable id that setVariable accepts, so this notifies listeners of the
        // same variable.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id returns false without touching the model or the flags.
        if (5 == variableId) {
            setViewModel((StatisticsReaderViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
