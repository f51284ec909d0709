/*
 * Binds a badge group item layout to an ItemBadgeGroupViewModel: the view model's adapter goes to
 * the badge list and the Integer held in its nameCategory LiveData goes to the title text. A long
 * of dirty bits, guarded by synchronized(this), records what changed. setViewModel, a LiveData
 * change reported through onFieldChange, and invalidateAll each set their own bit and request a
 * rebind. executeBindings later takes and clears the bits and updates only the views those bits
 * affect.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

public class BadgeGroupItemBinding extends BadgesGroupBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only guideline_start is found by ID, at slot 3 of the bindings array; slots 0 to 2 are the
     * root, the title and the list, whose tags are cleared in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guideline_start, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BadgeGroupItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BadgeGroupItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; slot 0 is used for the nameCategory
        // LiveData.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.badgesList.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside both the 0x7 and 0x6 masks in executeBindings, so a full
                // pass rebinds both the adapter and the title.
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
    public void setViewModel(velvitro.reader_kotlin.ui.gamification.viewmodels.ItemBadgeGroupViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 also passes both masks, so a new view model refreshes the adapter and the
            // title and moves the LiveData observer to the new view model.
            mDirtyFlags |= 0x2L;
        }
        // 5 is the same variable id that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNameCategory((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNameCategory(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNameCategory, int fieldId) {
        // Only fieldId 0 marks the title dirty; returning true tells the base class that a rebind
        // is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing the flags under the lock means a change that arrives during
            // the bind sets new bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelNameCategoryGetValue = 0;
        velvitro.reader_kotlin.ui.gamification.viewmodels.ItemBadgeGroupViewModel viewModel = this.viewModel;
        gamification.adapters.ItemBadgeAdapter viewModelGetAdapter = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelNameCategory = null;
        java.lang.Integer viewModelNameCategoryGetValueJavaLangObjectNull = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // The adapter is read only for 0x2 or 0x4. A LiveData-only change (dirty 0x1)
                // passes 0x7 but fails 0x6, so the list keeps its current adapter.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.adapter
                            viewModelGetAdapter = viewModel.getAdapter();
                        }
                }

                if (viewModel != null) {
                    // read viewModel.nameCategory
                    viewModelNameCategory = viewModel.getNameCategory();
                }
            // Slot 0 is registered again whenever any bit is set, so a replaced view model's
            // LiveData becomes the one observed; with a null view model, null is passed.
            updateLiveDataRegistration(0, viewModelNameCategory);


            // A null LiveData or a null value reaches safeUnbox as null and becomes 0.
            if (viewModelNameCategory != null) {
                // read viewModel.nameCategory.getValue()
                viewModelNameCategoryGetValueJavaLangObjectNull = viewModelNameCategory.getValue();
            }


            // read safeUnbox(viewModel.nameCategory.getValue())
            viewModelNameCategoryGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNameCategoryGetValueJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            app.records.binding.ViewBindingsKt.setAdapter(this.badgesList, viewModelGetAdapter);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // setText receives an int, so the LiveData value is used as a string resource id and
            // is not shown as a number.
            this.titleText.setText(viewModelNameCategoryGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.nameCategory
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false and leaves the view model unchanged.
        if (5 == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.gamification.viewmodels.ItemBadgeGroupViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
