/*
 * Keeps the views of one challenge card in step with an ItemActiveChallengeViewModel.
 * setViewModel, invalidateAll and the ten LiveData callbacks reached through onFieldChange do only
 * one thing: they set bits in mDirtyFlags under the object lock and ask for a rebind.
 * executeBindings later takes those bits and re-reads and re-registers each LiveData whose mask
 * matches. It then pushes the values into the views through ViewBindingsKt and
 * TextViewBindingAdapter. Each mask joins a field's own bit with the view-model bit 0x400 and the
 * full-invalidate bit 0x800, so a model swap or invalidation refreshes every view while a single
 * LiveData change touches only its own.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.records.binding.TypedValues;
import app.records.binding.ViewBindingsKt;

/**
 * Binds one challenge card to an ItemActiveChallengeViewModel; each LiveData the model exposes
 * owns one dirty bit, and only views whose bits are set are touched on a rebind.
 */
public class ItemChallengeCardBindingImpl extends ItemChallengeCardBinding  {

    /**
     * Passed to mapBindings as null because the layout declares no included layouts that need
     * their own binding objects.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expression to their slot in the bindings array; it is
     * filled once in the static block and shared by all instances.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The root card and the inner ConstraintLayout have no binding expression, so only the
        // layout clMain needs an explicit id slot, index 10 of the bindings array.
        sViewsWithIds.put(es.velvitro.cra.R.id.clMain, 10);
    }

    /**
     * mapBindings walks the root view tree once and fills the slot array, so the private
     * constructor only has to cast each slot to its view type.
     */
    public ItemChallengeCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 is the number of slots in the bindings array: index 0 is the card, 1 to 9 are views
        // with expressions and 10 is clMain.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Each view is cast from the slot it was given when the layout was tagged; a slot that holds
     * another view type makes the cast throw ClassCastException at construction.
     */
    private ItemChallengeCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the count of LiveData fields observed through updateLiveDataRegistration, local
        // ids 0 to 9; it must match the cases in onFieldChange.
        super(bindingComponent, root, 10
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Clearing the binding tags used by mapBindings keeps a later lookup from treating these
        // views as unbound layout tags.
        this.cardView.setTag(null);
        this.pictureImage.setTag(null);
        this.medalImage.setTag(null);
        this.badgeImage.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        this.scoreText.setTag(null);
        this.statusText.setTag(null);
        // Stores this binding on the root view, so looking up the binding from that view later
        // returns this object.
        setRootTag(root);
        // Sets flag 11 so the first executeBindings runs every branch, since each mask includes
        // 0x800.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x800 alone is enough because every per-view mask
                // (0xc01, 0xc02 and so on) contains it.
                mDirtyFlags = 0x800L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so several
        // invalidations before the next pass merge into one.
        requestRebind();
    }

    /**
     * Reads the flags under the same lock the writers use, so a bit set by a LiveData callback on
     * another thread is seen here.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a bare view-model or full-invalidate bit, means views still
            // differ from the model.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The field is written before the flag is set; executeBindings reads mViewModel only after
     * taking the flags, so the pass triggered here sees the new model.
     */
    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.challenges.viewmodels.ItemActiveChallengeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 10 (0x400) is also in every mask, so swapping the model rereads and
            // re-registers all ten LiveData fields.
            mDirtyFlags |= 0x400L;
        }
        // Tells property listeners on this binding that variable 5 changed; this is the same id
        // that setVariable accepts.
        notifyPropertyChanged(5);
        // Schedules the pass that applies the new model; if several setters run before it, one
        // pass handles them all.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration in executeBindings; a
        // renumbering there must be mirrored here and in the flag mapping.
        switch (localFieldId) {
            case 0 :
                return onChangeTintCircleState((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVisibilityRemove((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeDaysRemaining((androidx.lifecycle.LiveData<TypedValues>) object, fieldId);
            case 3 :
                return onChangeCreatedBy((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeStartDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeDescription((androidx.lifecycle.LiveData<TypedValues>) object, fieldId);
            case 6 :
                return onChangeIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeProgressBarProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeCircleStateVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        // An id outside 0 to 9 is ignored and reported as not handled, so no rebind follows.
        return false;
    }
    private boolean onChangeTintCircleState(androidx.lifecycle.LiveData<java.lang.Integer> TintCircleState, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks the view dirty; any other id
        // is reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base binding that the change was handled and a rebind is
            // needed.
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x2; that bit drives the visibility of badgeImage.
     */
    private boolean onChangeVisibilityRemove(androidx.lifecycle.LiveData<java.lang.Integer> VisibilityRemove, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives subtitleText through bindStringFormat.
     */
    private boolean onChangeDaysRemaining(androidx.lifecycle.LiveData<TypedValues> DaysRemaining, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives the resource id set on titleText.
     */
    private boolean onChangeCreatedBy(androidx.lifecycle.LiveData<java.lang.Integer> CreatedBy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives the text of statusText.
     */
    private boolean onChangeStartDate(androidx.lifecycle.LiveData<java.lang.String> StartDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives dateText through bindStringFormat.
     */
    private boolean onChangeDescription(androidx.lifecycle.LiveData<TypedValues> Description, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives the resource shown in medalImage.
     */
    private boolean onChangeIcon(androidx.lifecycle.LiveData<java.lang.Integer> Icon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives progressBar, together with the max that is read in the same block.
     */
    private boolean onChangeProgressBarProgress(androidx.lifecycle.LiveData<java.lang.Integer> ProgressBarProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives the text of scoreText.
     */
    private boolean onChangeName(androidx.lifecycle.LiveData<java.lang.String> Name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 drives the visibility of pictureImage; bit 0x1 drives its image.
     */
    private boolean onChangeCircleStateVisibility(androidx.lifecycle.LiveData<java.lang.Integer> CircleStateVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock lets changes that arrive during binding
        // set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null or 0. A block whose mask is clear leaves its locals
        // untouched, and the matching view write below is skipped by the same mask.
        java.lang.Integer tintCircleStateGetValue = null;
        java.lang.Integer visibilityRemoveGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> tintCircleState = null;
        androidx.lifecycle.LiveData<java.lang.Integer> visibilityRemove = null;
        int createdByUnboxViewModelProgressBarProgressIntegerZero = 0;
        java.lang.String startDateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> startDate = null;
        androidx.lifecycle.LiveData<java.lang.Integer> createdBy = null;
        java.lang.Integer iconGetValue = null;
        java.lang.Integer progressBarProgressGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> circleStateVisibility = null;
        androidx.lifecycle.LiveData<java.lang.String> name = null;
        androidx.lifecycle.LiveData<java.lang.Integer> progressBarProgress = null;
        java.lang.String nameGetValue = null;
        int progressBarMax = 0;
        java.lang.Integer circleStateVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> icon = null;
        androidx.lifecycle.LiveData<TypedValues> daysRemaining = null;
        TypedValues daysRemainingGetValue = null;
        androidx.lifecycle.LiveData<TypedValues> description = null;
        TypedValues descriptionGetValue = null;
        // The model is read once, after the flags are taken, and every block uses this snapshot
        // even if setViewModel runs during the pass.
        velvitro.reader_kotlin.ui.challenges.viewmodels.ItemActiveChallengeViewModel viewModel = mViewModel;


        // 0xfff covers all twelve flags; with none set no model value is read.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0xc01 = own bit 0x1 plus view-model bit 0x400 plus full-invalidate bit 0x800; the
            // later blocks follow the same pattern with their own bit.
            if (((dirtyFlags & 0xc01L) != 0)) {

                    // read ViewModel.TintCircleState
                    tintCircleState = null;
                // This test repeats the outer mask test and always passes here. The read itself
                // depends only on viewModel being non-null.
                if ((dirtyFlags & 0xc01L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.TintCircleState
                        tintCircleState = viewModel.getTintCircleState();
                    }
                }
                // Registration runs even when the LiveData is null, which removes the observer
                // left by a previous model.
                updateLiveDataRegistration(0, tintCircleState);


                // getValue is null when the LiveData holds no value yet; in that case the image
                // adapter receives null.
                if (tintCircleState != null) {
                    // read ViewModel.TintCircleState.getValue()
                    tintCircleStateGetValue = tintCircleState.getValue();
                }
            }
            if (((dirtyFlags & 0xc02L) != 0)) {

                    // read ViewModel.VisibilityRemove
                    visibilityRemove = null;
                if ((dirtyFlags & 0xc02L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.VisibilityRemove
                        visibilityRemove = viewModel.getVisibilityRemove();
                    }
                }
                updateLiveDataRegistration(1, visibilityRemove);


                if (visibilityRemove != null) {
                    // read ViewModel.VisibilityRemove.getValue()
                    visibilityRemoveGetValue = visibilityRemove.getValue();
                }
            }
            if (((dirtyFlags & 0xc04L) != 0)) {

                    // read ViewModel.DaysRemaining
                    daysRemaining = null;
                if ((dirtyFlags & 0xc04L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.DaysRemaining
                        daysRemaining = viewModel.getDaysRemaining();
                    }
                }
                updateLiveDataRegistration(2, daysRemaining);


                if (daysRemaining != null) {
                    // read ViewModel.DaysRemaining.getValue()
                    daysRemainingGetValue = daysRemaining.getValue();
                }
            }
            if (((dirtyFlags & 0xc08L) != 0)) {

                    // read ViewModel.CreatedBy
                    createdBy = null;
                if ((dirtyFlags & 0xc08L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.CreatedBy
                        createdBy = viewModel.getCreatedBy();
                    }
                }
                updateLiveDataRegistration(3, createdBy);


                // read safeUnbox(ViewModel.CreatedBy.getValue())
                createdByUnboxViewModelProgressBarProgressIntegerZero = ViewDataBinding.safeUnbox(createdBy != null ? createdBy.getValue() : null);
            }
            // Max is read only under the progress mask, so a changed max is applied just when
            // progress, the model or everything is dirty.
            if (((dirtyFlags & 0xc80L) != 0)) {

                    // read ViewModel.ProgressBarProgress
                    progressBarProgress = null;
                if ((dirtyFlags & 0xc80L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.ProgressBarProgress
                        progressBarMax = viewModel.getProgressBarMax();
                        // progressBarMax is a plain int from the model and is never observed; with
                        // a null model it stays 0.
                        progressBarProgress = viewModel.getProgressBarProgress();
                    }
                }
                // Registration index 7 is used here even though this block runs before the one
                // using index 4. Only the pairing of id, bit and onFieldChange case matters, not
                // the order of the blocks.
                updateLiveDataRegistration(7, progressBarProgress);


                if (progressBarProgress != null) {
                    // read ViewModel.ProgressBarProgress.getValue()
                    progressBarProgressGetValue = progressBarProgress.getValue();
                }
            }
            if (((dirtyFlags & 0xc10L) != 0)) {

                    // read ViewModel.StartDate
                    startDate = null;
                if ((dirtyFlags & 0xc10L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.StartDate
                        startDate = viewModel.getStartDate();
                    }
                }
                updateLiveDataRegistration(4, startDate);


                if (startDate != null) {
                    // read ViewModel.StartDate.getValue()
                    startDateGetValue = startDate.getValue();
                }
            }
            if (((dirtyFlags & 0xc20L) != 0)) {

                    // read ViewModel.Description
                    description = null;
                if ((dirtyFlags & 0xc20L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.Description
                        description = viewModel.getDescription();
                    }
                }
                updateLiveDataRegistration(5, description);


                if (description != null) {
                    // read ViewModel.Description.getValue()
                    descriptionGetValue = description.getValue();
                }
            }
            if (((dirtyFlags & 0xc40L) != 0)) {

                    // read ViewModel.Icon
                    icon = null;
                if ((dirtyFlags & 0xc40L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.Icon
                        icon = viewModel.getIcon();
                    }
                }
                updateLiveDataRegistration(6, icon);


                if (icon != null) {
                    // read ViewModel.Icon.getValue()
                    iconGetValue = icon.getValue();
                }
            }
            // 0xd00 = name bit 0x100 with 0xc00; 0xe00 below is 0x200 with 0xc00.
            if (((dirtyFlags & 0xd00L) != 0)) {

                    // read ViewModel.Name
                    name = null;
                if ((dirtyFlags & 0xd00L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.Name
                        name = viewModel.getName();
                    }
                }
                updateLiveDataRegistration(8, name);


                if (name != null) {
                    // read ViewModel.Name.getValue()
                    nameGetValue = name.getValue();
                }
            }
            if (((dirtyFlags & 0xe00L) != 0)) {

                    // read ViewModel.CircleStateVisibility
                    circleStateVisibility = null;
                if ((dirtyFlags & 0xe00L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.CircleStateVisibility
                        circleStateVisibility = viewModel.getCircleStateVisibility();
                    }
                }
                updateLiveDataRegistration(9, circleStateVisibility);


                if (circleStateVisibility != null) {
                    // read ViewModel.CircleStateVisibility.getValue()
                    circleStateVisibilityGetValue = circleStateVisibility.getValue();
                }
            }
        }
        // Views are written only after all reads, and each write uses the same mask as the read
        // that feeds it. A local left null by a skipped block is therefore never applied to a
        // view.
        if ((dirtyFlags & 0xe00L) != 0) {

            // The LiveData itself, not its value, is passed, so this adapter receives null when
            // the model is null.
            ViewBindingsKt.bindVisibility(this.pictureImage, circleStateVisibility);
        }
        // pictureImage is written twice, first its visibility and then its image. The two writes
        // use different bits, so either can change without the other.
        if ((dirtyFlags & 0xc01L) != 0) {

            // Only the last argument is supplied; every other parameter of this adapter gets null.
            ViewBindingsKt.bindGlideImage(this.pictureImage, null, null, null, null, null, null, null, null, tintCircleStateGetValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // iconGetValue is null when the model, the LiveData or its value is null, and the
            // adapter receives that null.
            ViewBindingsKt.setImageResourceOrClear(this.medalImage, iconGetValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            ViewBindingsKt.bindVisibility(this.badgeImage, visibilityRemove);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            // Passes the progress LiveData and the max read in the same masked block, so both come
            // from the same model snapshot.
            ViewBindingsKt.bindProgress(this.progressBar, progressBarProgress, progressBarMax);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // setText with an int treats it as a string resource id; a 0 from safeUnbox reaches
            // setText unchanged.
            this.titleText.setText(createdByUnboxViewModelProgressBarProgressIntegerZero);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            // bindStringFormat receives the LiveData of TypedValues rather than its current value.
            ViewBindingsKt.bindStringFormat(this.subtitleText, daysRemaining);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            ViewBindingsKt.bindStringFormat(this.dateText, description);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // TextViewBindingAdapter.setText compares the new value with the current text and
            // skips the call when they are equal, which avoids needless relayout.
            TextViewBindingAdapter.setText(this.scoreText, nameGetValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, startDateGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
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
        // Only id 5, the view model, is accepted. Any other id returns false so the caller can
        // report an unknown variable, and a value of the wrong type makes the cast throw.
        if (5 == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.challenges.viewmodels.ItemActiveChallengeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
