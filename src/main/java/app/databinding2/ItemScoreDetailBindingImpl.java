/*
 * Keeps four text views of a score detail row in step with an ItemScoreDetailViewModel. Changes
 * are recorded as bits in mDirtyFlags: each observed LiveData sets its own low bit through
 * onFieldChange, a new model sets 0x10 and invalidateAll sets 0x20. executeBindings takes and
 * clears those bits under the object lock, then re-reads and re-registers only the LiveData whose
 * mask holds a set bit, and writes only the matching views. setVariable and setViewModel are the
 * ways in for the model, and the constructor ends with invalidateAll so the first pass binds
 * everything.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds a score detail row to an ItemScoreDetailViewModel with four observed LiveData fields, bits
 * 0 to 3.
 */
public class ItemScoreDetailBindingImpl extends ItemScoreDetailBinding  {

    /**
     * No layouts are included here, so mapBindings gets null and builds no nested bindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every view in this layout is reached by binding tag, so no id map is needed.
        sViewsWithIds = null;
    }

    public ItemScoreDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root container at 0 and four text views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemScoreDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 4 is the number of local observable ids, and it must match the ids 0 to 3
        // handled in onFieldChange and passed to updateLiveDataRegistration.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // The tags are only needed by mapBindings to find the views, so they are cleared;
        // setRootTag then stores this binding on the root view.
        this.container.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.pointsText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, because it requests a rebind that reads
        // those fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-invalidate bit included in every mask below, so one bit forces
                // a complete first bind.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x20 left by invalidateAll, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.gamification.viewmodels.ItemScoreDetailViewModel ViewModel) {
        // The model is stored before its bit is set, so a pass started by that bit always reads
        // the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of masks 0x31 to 0x38, so a new model refreshes all four texts.
            mDirtyFlags |= 0x10L;
        }
        // 5 is the same variable id that setVariable accepts, so listeners on this binding hear
        // about the change.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases must match the local ids passed to updateLiveDataRegistration: 0 title, 1 amount,
        // 2 subTotal, 3 value.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSubTotal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeValue((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        // An unknown local id reports no change and sets no bit, so nothing is rebound.
        return false;
    }
    /**
     * Only fieldId 0, the LiveData as a whole, marks the title dirty; any other id returns false
     * and leaves the flags alone.
     */
    private boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.Integer> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeTitle, but with bit 0x2, which only masks 0x32 and 0x3f contain.
     */
    private boolean onChangeAmount(androidx.lifecycle.LiveData<java.lang.String> Amount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubTotal(androidx.lifecycle.LiveData<java.lang.String> SubTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValue(androidx.lifecycle.LiveData<java.lang.String> Value, int fieldId) {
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
            // Read-and-clear under the lock keeps concurrent changes for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start as null or 0, and a view whose block is skipped is never written,
        // because its setter checks the same mask.
        java.lang.String subTotalGetValue = null;
        java.lang.String amountGetValue = null;
        int titleUnboxViewModelTitleIntegerZero = 0;
        androidx.lifecycle.LiveData<java.lang.String> subTotal = null;
        java.lang.String valueGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> value = null;
        androidx.lifecycle.LiveData<java.lang.String> amount = null;
        // The model is read once into a local, so every block in this pass uses the same model
        // even if setViewModel runs on another thread.
        velvitro.reader_kotlin.ui.gamification.viewmodels.ItemScoreDetailViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> title = null;


        // 0x3f is the union of the four masks. For example, a title change alone gives dirtyFlags
        // 0x1, which passes 0x31 but gives 0 with 0x32, 0x34 and 0x38, so only valueText is
        // written.
        if ((dirtyFlags & 0x3fL) != 0) {


            if (((dirtyFlags & 0x31L) != 0)) {

                    // read ViewModel.Title
                    title = null;
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.Title
                        title = viewModel.getTitle();
                    }
                }
                // This runs on every pass that matches 0x31, so the local id 0 observer follows
                // the current model's title. A null LiveData or null value is turned into 0 by
                // safeUnbox, so the int setter below gets 0, never null.
                updateLiveDataRegistration(0, title);


                // read safeUnbox(ViewModel.Title.getValue())
                titleUnboxViewModelTitleIntegerZero = ViewDataBinding.safeUnbox(title != null ? title.getValue() : null);
            }
            if (((dirtyFlags & 0x32L) != 0)) {

                    // read ViewModel.Amount
                    amount = null;
                if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.Amount
                        amount = viewModel.getAmount();
                    }
                }
                // Passing null drops any observer held on the previous model's LiveData.
                updateLiveDataRegistration(1, amount);


                // When the model or its LiveData is missing, amountGetValue stays null, and that
                // null is still passed to setText below.
                if (amount != null) {
                    // read ViewModel.Amount.getValue()
                    amountGetValue = amount.getValue();
                }
            }
            if (((dirtyFlags & 0x34L) != 0)) {

                    // read ViewModel.SubTotal
                    subTotal = null;
                if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.SubTotal
                        subTotal = viewModel.getSubTotal();
                    }
                }
                updateLiveDataRegistration(2, subTotal);


                // Same pattern as amount, with local id 2 and mask 0x34.
                if (subTotal != null) {
                    // read ViewModel.SubTotal.getValue()
                    subTotalGetValue = subTotal.getValue();
                }
            }
            if (((dirtyFlags & 0x38L) != 0)) {

                    // read ViewModel.Value
                    value = null;
                if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.Value
                        value = viewModel.getValue();
                    }
                }
                updateLiveDataRegistration(3, value);


                // Same pattern, with local id 3 and mask 0x38, and it feeds detailText.
                if (value != null) {
                    // read ViewModel.Value.getValue()
                    valueGetValue = value.getValue();
                }
            }
        }
        // All views are written after all reads. amount goes to labelText, title to valueText,
        // subTotal to pointsText and value to detailText.
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.labelText, amountGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The int overload treats the value as a string resource id.
            this.valueText.setText(titleUnboxViewModelTitleIntegerZero);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.pointsText, subTotalGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.detailText, valueGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.amount
        flag 2 (0x4L): viewModel.subTotal
        flag 3 (0x8L): viewModel.value
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 5 returns false and leaves the binding unchanged, so a caller can tell
        // this layout has no such variable.
        if (5 == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.gamification.viewmodels.ItemScoreDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
