/*
 * Binds a list-item layout of reading statistics to a StatisticsReaderViewModel by showing four
 * LiveData strings from the view model in four text views. A dirty-flag word, guarded by
 * synchronizing on the instance, records what has changed. setViewModel, invalidateAll and the
 * LiveData change callbacks set bits in it and request a rebind. executeBindings later takes and
 * clears the word, re-reads only the affected LiveData, re-registers observers on them and writes
 * their values into the views. All views are located once at construction, by slot index.
 */
package app.databinding2;

import android.view.View;

public class StatisticsReaderBinding extends ListItemResourceStatisticsBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots 5 to 15 of the bindings array. Slots 0 to 4 are absent here,
     * so mapBindings has to find those views another way.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(es.velvitro.cra.R.id.iconResource, 5);
        sViewsWithIds.put(es.velvitro.cra.R.id.tvType, 6);
        sViewsWithIds.put(es.velvitro.cra.R.id.icFirstUse, 7);
        sViewsWithIds.put(es.velvitro.cra.R.id.tvPromptFirstUse, 8);
        sViewsWithIds.put(es.velvitro.cra.R.id.icLastDate, 9);
        sViewsWithIds.put(es.velvitro.cra.R.id.tvPromptLastDate, 10);
        sViewsWithIds.put(es.velvitro.cra.R.id.icUsageHours, 11);
        sViewsWithIds.put(es.velvitro.cra.R.id.tvPromptUsageHours, 12);
        sViewsWithIds.put(es.velvitro.cra.R.id.tvUsageHours, 13);
        sViewsWithIds.put(es.velvitro.cra.R.id.icPagesPerHour, 14);
        sViewsWithIds.put(es.velvitro.cra.R.id.tvPromptPagesPerHour, 15);
    }

    public StatisticsReaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 is the bindings array length, one more than the highest slot index 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private StatisticsReaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed LiveData fields, matching local field ids 0 to 3 in
        // onFieldChange. Views are passed by slot, and null fills one view position that has no
        // slot.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (velvitro.reader.utils.widgets.TimeTextView) bindings[13]
            );
        // These five are the views from slots 0 to 4, which are not in the id table. Their tags
        // are cleared once mapping is done.
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.valueText1.setTag(null);
        this.valueText2.setTag(null);
        this.valueText7.setTag(null);
        setRootTag(root);
        // Sets the initial flag so that the first executeBindings reads and writes all four
        // values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the word instead of OR-ing into it. 0x20 is in every
                // mask in executeBindings (0x31, 0x32, 0x34, 0x38), so all four LiveData are
                // re-read and re-registered.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsReaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is also in all four masks, so a new view model, or null, refreshes every bound
            // view.
            mDirtyFlags |= 0x10L;
        }
        // 5 is the same variable id that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 title, 1 pagesRead, 2
        // lastDate, 3 firstDate. Any other id returns false, and nothing is marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePagesRead((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLastDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeFirstDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> Title, int fieldId) {
        // Only fieldId 0 marks the field dirty and returns true to ask for a rebind. Any other
        // fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePagesRead(androidx.lifecycle.LiveData<java.lang.String> PagesRead, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLastDate(androidx.lifecycle.LiveData<java.lang.String> LastDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstDate(androidx.lifecycle.LiveData<java.lang.String> FirstDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives while binding
            // runs then sets fresh bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String firstDateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> firstDate = null;
        java.lang.String lastDateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> lastDate = null;
        java.lang.String titleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> pagesRead = null;
        java.lang.String pagesReadGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> title = null;
        velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsReaderViewModel viewModel = mViewModel;


        // 0x3f is the union of all six flag bits.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: a title change sets only 0x1. Then 0x1 & 0x31 is nonzero, while the 0x32,
            // 0x34 and 0x38 tests are zero. Only title is read, and only valueText7 is written.
            if (((dirtyFlags & 0x31L) != 0)) {

                    // read ViewModel.Title
                    title = null;
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.Title
                        title = viewModel.getTitle();
                    }
                }
                // Registration runs even when title is null, so the observer follows whatever
                // LiveData the current view model exposes. With no view model, slot 0 is
                // registered with null.
                updateLiveDataRegistration(0, title);


                // titleGetValue stays null when there is no LiveData or it holds no value yet, and
                // null is then written to the view.
                if (title != null) {
                    // read ViewModel.Title.getValue()
                    titleGetValue = title.getValue();
                }
            }
            if (((dirtyFlags & 0x32L) != 0)) {

                    // read ViewModel.PagesRead
                    pagesRead = null;
                if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.PagesRead
                        pagesRead = viewModel.getPagesRead();
                    }
                }
                // Slot 1 ties later pagesRead changes back to onChangePagesRead through
                // onFieldChange.
                updateLiveDataRegistration(1, pagesRead);


                if (pagesRead != null) {
                    // read ViewModel.PagesRead.getValue()
                    pagesReadGetValue = pagesRead.getValue();
                }
            }
            if (((dirtyFlags & 0x34L) != 0)) {

                    // read ViewModel.LastDate
                    lastDate = null;
                if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.LastDate
                        lastDate = viewModel.getLastDate();
                    }
                }
                // Slot 2 ties lastDate changes to onChangeLastDate.
                updateLiveDataRegistration(2, lastDate);


                if (lastDate != null) {
                    // read ViewModel.LastDate.getValue()
                    lastDateGetValue = lastDate.getValue();
                }
            }
            if (((dirtyFlags & 0x38L) != 0)) {

                    // read ViewModel.FirstDate
                    firstDate = null;
                if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.FirstDate
                        firstDate = viewModel.getFirstDate();
                    }
                }
                // Slot 3 ties firstDate changes to onChangeFirstDate.
                updateLiveDataRegistration(3, firstDate);


                if (firstDate != null) {
                    // read ViewModel.FirstDate.getValue()
                    firstDateGetValue = firstDate.getValue();
                }
            }
        }
        // Each write uses the same mask as its read block, so a view is written only when its
        // value was re-read in this pass. The firstDate value goes to titleText.
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, firstDateGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // lastDate is shown in valueText1.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText1, lastDateGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // pagesRead is shown in valueText2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText2, pagesReadGetValue);
        }
        // The title value goes to valueText7, not to titleText.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText7, titleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.pagesRead
        flag 2 (0x4L): viewModel.lastDate
        flag 3 (0x8L): viewModel.firstDate
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 5 is handled, and the cast throws ClassCastException for an object of
        // another type. Any other id returns false and leaves the binding unchanged.
        if (5 == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsReaderViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
