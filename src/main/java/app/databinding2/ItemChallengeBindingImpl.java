/*
 * Connects the challenge item views to an ItemActiveChallengeViewModel by tracking pending work in
 * one bit mask. Each observed LiveData reports through onFieldChange, which routes to a small
 * handler that ORs in that field's bit. setViewModel adds bit 10, and invalidateAll sets bit 11
 * alone. executeBindings snapshots and clears the mask, then re-reads and re-registers only the
 * LiveData whose mask matches, and writes the results into the views through the ViewBindingsKt
 * adapters and TextViewBindingAdapter. The bit numbers, the local ids passed to
 * updateLiveDataRegistration and the cases in onFieldChange must stay in step.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.records.binding.TypedValues;
import app.records.binding.ViewBindingsKt;
import velvitro.reader_kotlin.ui.challenges.viewmodels.ItemActiveChallengeViewModel;

/**
 * Binds the active-challenge item layout to ItemActiveChallengeViewModel, watching ten LiveData
 * fields plus the view model variable itself.
 */
public class ItemChallengeBindingImpl extends ItemChallengeBinding {

    /**
     * Null because this layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so no view is resolved by id, and every slot in the bindings array comes from the
     * tagged views that mapBindings collects.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root view from slot 0; no binding writes to it, and it is held so its tag can be cleared
     * in the private constructor.
     */
    @NonNull
    private final ConstraintLayout mRootLayout;
    // pending rebind flags, one bit per observed field
    private long mDirtyFlags = -1L;

    /**
     * Public entry point. mapBindings builds the Object array of views, and the private
     * constructor casts its slots into the typed view fields of the base class.
     */
    public ItemChallengeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the number of views mapBindings collects; the private constructor reads
        // indexes 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Each onChange handler sets the bit for one local field id and returns true only for fieldId
     * 0, which is the value-changed signal for a LiveData.
     */
    private boolean onChangeTintCircleState(androidx.lifecycle.LiveData<Integer> data, int fieldId) {

        // The LiveData argument is unused; only fieldId decides. Bit 0x1 later selects the 0xc01
        // block, which passes the tint value to bindGlideImage for iconLeft. Any other fieldId
        // leaves the mask untouched and returns false.
        if (fieldId == 0) {
            // The lock is the same one executeBindings holds while it copies and clears the mask,
            // so a bit set here is either in that snapshot or kept for the next pass, never lost.
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 3 (0x8) selects the 0xc08 block, which unboxes createdBy and hands it to
     * titleText.setText.
     */
    private boolean onChangeCreatedBy(androidx.lifecycle.LiveData<Integer> data, int fieldId) {

        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 (0x4) selects the 0xc04 block, which gives the daysRemaining LiveData to
     * bindStringFormat for subtitleText.
     */
    private boolean onChangeDaysRemaining(androidx.lifecycle.LiveData<TypedValues> data, int fieldId) {

        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 5 (0x20) selects the 0xc20 block, which formats descriptionText from the description
     * LiveData.
     */
    private boolean onChangeDescription(androidx.lifecycle.LiveData<TypedValues> data, int fieldId) {

        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 6 (0x40) selects the 0xc40 block, which sets iconCenter from the icon value.
     */
    private boolean onChangeIcon(androidx.lifecycle.LiveData<Integer> data, int fieldId) {

        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 (0x100). For example, if only name changes, the snapshot is 0x100. Of all the masks,
     * only 0xd00 shares a bit with it, so the pass re-reads name and sets pointsText, and every
     * other view is left alone.
     */
    private boolean onChangeName(androidx.lifecycle.LiveData<String> data, int fieldId) {

        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 7 (0x80) also causes progressBarMax to be re-read, because the plain maximum and the
     * progress LiveData share the 0xc80 block.
     */
    private boolean onChangeProgressBarProgress(androidx.lifecycle.LiveData<Integer> data, int fieldId) {

        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 (0x10) selects the 0xc10 block, which sets statusText from startDate.
     */
    private boolean onChangeStartDate(androidx.lifecycle.LiveData<String> data, int fieldId) {

        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 (0x2) selects the 0xc02 block, which passes the visibilityRemove LiveData to
     * bindVisibility for iconRight.
     */
    private boolean onChangeVisibilityRemove(androidx.lifecycle.LiveData<Integer> data, int fieldId) {

        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 9 (0x200) selects the 0xe00 block, which rebinds iconLeft's visibility.
     */
    private boolean onChangeCircleStateVisibility(androidx.lifecycle.LiveData<Integer> data, int fieldId) {

        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * The casts are unchecked. The object is whatever LiveData was registered under that local id,
     * so each case assumes the element type used at registration. An id outside 0 to 9 falls
     * through to false and sets no bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids here must match the first argument of each
        // updateLiveDataRegistration call in executeBindings; a mismatch would set the wrong dirty
        // bit.
        switch (localFieldId) {
            case 0 :
                return onChangeTintCircleState((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeVisibilityRemove((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeDaysRemaining((androidx.lifecycle.LiveData<TypedValues>) object, fieldId);
            case 3 :
                return onChangeCreatedBy((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeStartDate((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 5 :
                return onChangeDescription((androidx.lifecycle.LiveData<TypedValues>) object, fieldId);
            case 6 :
                return onChangeIcon((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 7 :
                return onChangeProgressBarProgress((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 8 :
                return onChangeName((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 9 :
                return onChangeCircleStateVisibility((androidx.lifecycle.LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * The field is written before the flag is set and the rebind is requested, so the next pass
     * reads the new instance. A null view model is accepted. In that case every getter read is
     * skipped, each registration is replaced with null, and the views receive null values, or 0
     * for createdBy and the progress maximum.
     */
    @Override
    public void setViewModel(@androidx.annotation.Nullable ItemActiveChallengeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 10 marks the view model as replaced, and every field mask in executeBindings
            // includes 0x400, so a new view model refreshes all fields.
            mDirtyFlags |= 0x400L;
        }
        // 5 is the generated id for the viewModel variable.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Works in two phases. First it re-reads every LiveData whose mask matches the snapshot and
     * registers it under its local id. Then it writes to the views under the same masks. The
     * locals default to null or 0, but each one is only consumed under the same mask that fills
     * it.
     */
    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so the whole pass uses one instance even if
        // setViewModel runs in the middle of it.
        ItemActiveChallengeViewModel viewModel = this.viewModel;
        int progressBarMax = 0;
        LiveData<TypedValues> viewModelDescription = null;
        LiveData<java.lang.String> viewModelStartDate = null;
        int viewModelCreatedBy = 0;
        LiveData<java.lang.Integer> viewModelProgressBarProgress = null;
        java.lang.String viewModelStartDateGetValue = null;
        LiveData<java.lang.Integer> viewModelTintCircleState = null;
        java.lang.Integer viewModelTintCircleStateGetValue = null;
        LiveData<java.lang.Integer> viewModelVisibilityRemove = null;
        LiveData<java.lang.Integer> viewModelCircleStateVisibility = null;
        LiveData<TypedValues> viewModelDaysRemaining = null;
        LiveData<java.lang.Integer> viewModelCreatedByLiveData = null;
        java.lang.Integer viewModelCreatedByGetValue = null;
        LiveData<java.lang.String> viewModelName = null;
        java.lang.String viewModelNameGetValue = null;
        LiveData<java.lang.Integer> viewModelIcon = null;
        java.lang.Integer viewModelIconGetValue = null;

        // 0xfff covers all twelve flags, so the reads run on any pending change.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Each mask is the field's own bit plus 0x400 (new view model) and 0x800
            // (invalidateAll); for example 0xc01 is 0x1 | 0x400 | 0x800.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tintCircleState
                        viewModelTintCircleState = viewModel.getTintCircleState();
                    }
                    // Registration runs even when the LiveData is null, so an old source is
                    // dropped when the view model goes away.
                    updateLiveDataRegistration(0, viewModelTintCircleState);


                    // getValue returns null until the LiveData holds a value; that null is passed
                    // on to bindGlideImage as the last argument.
                    if (viewModelTintCircleState != null) {
                        // read viewModel.tintCircleState.getValue()
                        viewModelTintCircleStateGetValue = viewModelTintCircleState.getValue();
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibilityRemove
                        viewModelVisibilityRemove = viewModel.getVisibilityRemove();
                    }
                    updateLiveDataRegistration(1, viewModelVisibilityRemove);


                    // The value is read and discarded, because iconRight is bound from the
                    // LiveData object itself further down.
                    if (viewModelVisibilityRemove != null) {
                        // read viewModel.visibilityRemove.getValue()
                        viewModelVisibilityRemove.getValue();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.daysRemaining
                        viewModelDaysRemaining = viewModel.getDaysRemaining();
                    }
                    updateLiveDataRegistration(2, viewModelDaysRemaining);


                    // The result is unused here as well; bindStringFormat receives the
                    // daysRemaining LiveData, not its value.
                    if (viewModelDaysRemaining != null) {
                        // read viewModel.daysRemaining.getValue()
                        viewModelDaysRemaining.getValue();
                    }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.createdBy
                        viewModelCreatedByLiveData = viewModel.getCreatedBy();
                    }
                    updateLiveDataRegistration(3, viewModelCreatedByLiveData);


                    if (viewModelCreatedByLiveData != null) {
                        // read viewModel.createdBy.getValue()
                        viewModelCreatedByGetValue = viewModelCreatedByLiveData.getValue();
                    }

                    // safeUnbox turns a null Integer into 0, so a missing value becomes resource
                    // id 0 when passed to setText.
                    viewModelCreatedBy = safeUnbox(viewModelCreatedByGetValue);
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    // progressBarMax is a plain value, not observed, so it is only re-read when
                    // the progress LiveData, the view model or invalidateAll marks bit 7 or the
                    // high bits.
                    if (viewModel != null) {
                        // read viewModel.progressBarMax
                        progressBarMax = viewModel.getProgressBarMax();
                        // read viewModel.progressBarProgress
                        viewModelProgressBarProgress = viewModel.getProgressBarProgress();
                    }
                    updateLiveDataRegistration(7, viewModelProgressBarProgress);


                    if (viewModelProgressBarProgress != null) {
                        // read viewModel.progressBarProgress.getValue()
                        viewModelProgressBarProgress.getValue();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startDate
                        viewModelStartDate = viewModel.getStartDate();
                    }
                    updateLiveDataRegistration(4, viewModelStartDate);


                    // A null start date reaches TextViewBindingAdapter.setText for statusText
                    // unchanged.
                    if (viewModelStartDate != null) {
                        // read viewModel.startDate.getValue()
                        viewModelStartDateGetValue = viewModelStartDate.getValue();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                    updateLiveDataRegistration(5, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read viewModel.description.getValue()
                        viewModelDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.icon
                        viewModelIcon = viewModel.getIcon();
                    }
                    updateLiveDataRegistration(6, viewModelIcon);


                    // A null icon value is handed to setImageResourceOrClear as it is.
                    if (viewModelIcon != null) {
                        // read viewModel.icon.getValue()
                        viewModelIconGetValue = viewModelIcon.getValue();
                    }
            }
            // 0xd00 is bit 8 (name) plus 0x400 and 0x800.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    updateLiveDataRegistration(8, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.getValue()
                        viewModelNameGetValue = viewModelName.getValue();
                    }
            }
            // 0xe00 is bit 9 (circleStateVisibility) plus 0x400 and 0x800.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.circleStateVisibility
                        viewModelCircleStateVisibility = viewModel.getCircleStateVisibility();
                    }
                    updateLiveDataRegistration(9, viewModelCircleStateVisibility);


                    if (viewModelCircleStateVisibility != null) {
                        // read viewModel.circleStateVisibility.getValue()
                        viewModelCircleStateVisibility.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            // The LiveData itself, not its current value, is passed to the adapter; the getValue
            // call above is only a read and its result is unused.
            ViewBindingsKt.bindVisibility(this.iconLeft, viewModelCircleStateVisibility);
        }
        // Only the final argument, the tint value, is filled; every other bindGlideImage argument
        // is null.
        if ((dirtyFlags & 0xc01L) != 0) {

            ViewBindingsKt.bindGlideImage(this.iconLeft, null, null, null, null, null, null, null, null, viewModelTintCircleStateGetValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            ViewBindingsKt.setImageResourceOrClear(this.iconCenter, viewModelIconGetValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            ViewBindingsKt.bindVisibility(this.iconRight, viewModelVisibilityRemove);
        }
        // The progress LiveData and the plain maximum always go in together. With a null view
        // model they are null and 0.
        if ((dirtyFlags & 0xc80L) != 0) {

            ViewBindingsKt.bindProgress(this.progressBar, viewModelProgressBarProgress, progressBarMax);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // createdBy is an int passed to setText, so it is used as a string resource id.
            this.titleText.setText(viewModelCreatedBy);
        }
        // Two text views are formatted by the adapter from the TypedValues inside a LiveData:
        // subtitleText from daysRemaining here, and descriptionText from description below.
        if ((dirtyFlags & 0xc04L) != 0) {

            ViewBindingsKt.bindStringFormat(this.subtitleText, viewModelDaysRemaining);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            ViewBindingsKt.bindStringFormat(this.descriptionText, viewModelDescription);
        }
        // Here name goes to pointsText, and below startDate goes to statusText. Both go through
        // TextViewBindingAdapter.setText and may be null.
        if ((dirtyFlags & 0xd00L) != 0) {

            TextViewBindingAdapter.setText(this.pointsText, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, viewModelStartDateGetValue);
        }
    }

    /**
     * Reads the mask under the same lock as the writers. Right after construction the mask is
     * 0x800, so this reports true until the first executeBindings clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x800 from invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called at the end of the private constructor. It replaces the initial -1, so the first pass
     * sees 0x800 rather than every bit set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only the invalidate bit is set; since every mask
                // includes 0x800, all views are rebound.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * Slots 1 through 9 go to the base class in the order its constructor expects; reordering them
     * would attach values to the wrong views. Slot 0 is kept locally as the root.
     */
    private ItemChallengeBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // Index 0 is the root and is not passed up; the null stands for a view this layout does
        // not provide.
        super(bindingComponent, root, 10
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , null
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Clearing the binding tags marks these views as handled so they are not mapped again.
        this.iconLeft.setTag(null);
        this.iconCenter.setTag(null);
        this.iconRight.setTag(null);
        // Slot 0 is the root ConstraintLayout; no base-class field holds it.
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.descriptionText.setTag(null);
        this.pointsText.setTag(null);
        this.statusText.setTag(null);
        // setRootTag links the root view back to this binding. invalidateAll then queues the first
        // full bind with mask 0x800.
        setRootTag(root);
        invalidateAll();
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.tintCircleState
        flag 1 (0x2L): viewModel.visibilityRemove
        flag 2 (0x4L): viewModel.daysRemaining
        flag 3 (0x8L): viewModel.createdBy
        flag 4 (0x10L): viewModel.startDate
        flag 5 (0x20L): viewModel.description
        flag 6 (0x40L): viewModel.icon
        flag 7 (0x80L): viewModel.progressBarProgress
        flag 8 (0x100L): viewModel.name
        flag 9 (0x200L): viewModel.circleStateVisibility
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 5, the viewModel, is accepted, and the cast assumes an
        // ItemActiveChallengeViewModel or null. Any other id returns false, which tells the caller
        // that nothing was set.
        if (5 == variableId) {
            setViewModel((ItemActiveChallengeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
