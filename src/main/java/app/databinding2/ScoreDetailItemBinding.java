/*
 * Binds an ItemScoreDetailViewModel to a score item row, showing its four LiveData values (title,
 * amount, subTotal, value) in four text views. Changes are tracked as bits in mDirtyFlags: each
 * LiveData change, a new view model or invalidateAll sets a bit and requests a rebind.
 * executeBindings later consumes those bits and re-reads and re-applies only the values whose mask
 * matches. Each LiveData is observed through updateLiveDataRegistration under a local field id
 * from 0 to 3. onFieldChange routes changes back to the matching onChange method by that same id.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import velvitro.reader_kotlin.ui.gamification.viewmodels.ItemScoreDetailViewModel;

public class ScoreDetailItemBinding extends ItemScoreDetailBinding  {

    /**
     * Null tells mapBindings there are no included layouts and no extra views to collect by id.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 is title, 0x2 amount, 0x4 subTotal, 0x8 value, 0x10 the view model and 0x20 a full
     * invalidation. Every read and write of this field happens inside synchronized(this).
     */
    private long mDirtyFlags;

    public ScoreDetailItemBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the root and returns an array of 5 views, which the private
        // constructor casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds));
    }

    private ScoreDetailItemBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The count 4 is the number of observed LiveData slots and matches the local field ids 0
        // to 3. Each cast assumes the view type the layout puts at that array index.
        super(bindingComponent, root, 4
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[2]
        );
        // A value of -1 sets every bit until invalidateAll below replaces it with 0x20.
        this.mDirtyFlags = -1;
        // Clears the tags that mapBindings used to find these views; setRootTag then associates
        // the root with this binding.
        this.container.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.pointsText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        // Schedules the first pass with 0x20, which is in every mask, so all four values are read
        // and shown once.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock. A change that arrives while
        // binding is running then sets a fresh bit and leads to another pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Integer> titleObserve = null;
        int titleGet = 0;
        String strValue = null;
        ItemScoreDetailViewModel viewModel = mViewModel;
        LiveData<String> valueObserve = null;
        String strValue1 = null;
        LiveData<String> amountObserve = null;
        String strValue2 = null;
        LiveData<String> subTotalObserve = null;
        String strValue3 = null;

        // Mask 0x31 covers title (0x1), the view model (0x10) and invalidate-all (0x20). For
        // example, after setViewModel the flags hold 0x10, and 0x10 & 0x31 = 0x10, so the title is
        // re-read; the other three masks also contain 0x10.
        if ((dirtyFlags & 0x31L) != 0) {


                if (viewModel != null) {
                    // read viewModel.title
                    titleObserve = viewModel.getTitle();
                }
                // Observes whichever LiveData was read, or null when there is no view model, under
                // id 0; onFieldChange uses the same id to reach onChangeTitle.
                updateLiveDataRegistration(0, titleObserve);


                // safeUnbox turns a null value into 0, so titleGet is 0 both when the LiveData
                // holds nothing and when there is no view model.
                if (titleObserve != null) {
                    // read viewModel.title.getValue()
                    titleGet = safeUnbox(titleObserve.getValue());
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {


                if (viewModel != null) {
                    // read viewModel.amount
                    amountObserve = viewModel.getAmount();
                }
                // Follows the same pattern as the title, with id 1 and mask 0x32; strValue2 stays
                // null when there is no amount.
                updateLiveDataRegistration(1, amountObserve);


                if (amountObserve != null) {
                    // read viewModel.amount.getValue()
                    strValue2 = amountObserve.getValue();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {


                if (viewModel != null) {
                    // read viewModel.subTotal
                    subTotalObserve = viewModel.getSubTotal();
                }
                // Id 2 and mask 0x34 belong to subTotal.
                updateLiveDataRegistration(2, subTotalObserve);


                if (subTotalObserve != null) {
                    // read viewModel.subTotal.getValue()
                    strValue3 = subTotalObserve.getValue();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {


                if (viewModel != null) {
                    // read viewModel.value
                    valueObserve = viewModel.getValue();
                }
                // Id 3 and mask 0x38 belong to value.
                updateLiveDataRegistration(3, valueObserve);


                if (valueObserve != null) {
                    // read viewModel.value.getValue()
                    strValue1 = valueObserve.getValue();
                }
        }
        // Views are written only after every value has been read. The amount string is shown in
        // labelText. The adapter compares against the current text before setting it.
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, strValue2);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The title is an int passed to setText(int), which TextView treats as a string
            // resource id rather than a number to print.
            this.valueText.setText(titleGet);
        }
        // subTotal is shown in pointsText, and value is shown in detailText below.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointsText, strValue3);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, strValue1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including 0x20 right after construction, means a binding pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x20 alone is part of every mask and so triggers all
            // four reads.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 3 are those given to updateLiveDataRegistration; any other id is not handled
        // and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeAmount((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeSubTotal((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeValue((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(LiveData<Integer> title, int fieldId) {
        // Only fieldId 0 marks the title dirty. Returning true tells the base class the change
        // matters and a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAmount(LiveData<String> amount, int fieldId) {
        // Same rule as onChangeTitle; sets bit 0x2 for the amount.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubTotal(LiveData<String> subTotal, int fieldId) {
        // Same rule; sets bit 0x4 for subTotal.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeValue(LiveData<String> value, int fieldId) {
        // Same rule; sets bit 0x8 for value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ItemScoreDetailViewModel ViewModel) {
        // The model is stored before bit 0x10 is set. The next pass then reads the new model's
        // LiveData and re-registers all four slots.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // 5 is the variable id that setVariable accepts for the view model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller this binding has no variable with that id. For id 5 the
        // object is cast to ItemScoreDetailViewModel, so an object of another type throws
        // ClassCastException.
        if (5 == variableId) {
            setViewModel((ItemScoreDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
