/*
 * Binds one active-challenge list item's views to LiveData values of the
 * ItemActiveChallengeViewModel held in mViewModel. Each of ten LiveData properties gets a local
 * field id from 0 to 9 and a matching dirty bit from 0x1 to 0x200. When an observed LiveData
 * emits, onFieldChange routes the id to its handler, which ORs in that bit, so the next
 * executeBindings pass re-reads and re-applies only the views that depend on it. invalidateAll
 * sets bit 0x800, which every per-property mask contains, so one full pass refreshes all views.
 * The dirty bitset is shared between observer callbacks and the binding pass, and is read or
 * written only while holding the instance lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.records.binding.TypedValues;

/**
 * The layout has no included layouts and no id-only views, so both static tables stay null and
 * mapBindings finds the ten bound views by their binding tags alone.
 */
public class ItemActiveChallengeBinding extends ActiveChallengeItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Pending-change bitset: bits 0x1 to 0x200 track the ten LiveData slots in onFieldChange
     * order, and 0x800 requests a full refresh. The initial -1 is replaced by 0x800 when the
     * constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public ItemActiveChallengeBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated view tree and fills an array of 10 entries. Index 0 is
        // the root and indexes 1 to 9 are the tagged child views, which the private constructor
        // casts and passes to the superclass.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private ItemActiveChallengeBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 10 here is the number of observable local field slots, matching ids 0 to 9 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, view, 10
                , (AppCompatImageView) bindings[5]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[3]
                , (ProgressBar) bindings[7]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[9]
        );
        // The tags the layout used for binding lookup are cleared once the views are mapped, so
        // later code finds null tags on these views.
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.thirdIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.dayText.setTag(null);
        this.percentText.setTag(null);
        this.statusText.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from the view.
        // invalidateAll comes last, after every view field is assigned, because it schedules the
        // first executeBindings pass.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing drops any per-property bits, since 0x800 alone matches
            // every mask in executeBindings.
            dirtyFlags = 0x800;
        }
        // requestRebind schedules executeBindings instead of running it here, so several
        // invalidations made before the pass runs are handled together.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying the bits and zeroing the field under the lock means a LiveData change that
        // arrives while views are updating sets a fresh bit and triggers another pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer viewModelVisibilityRemoveGetValue = null;
        LiveData<Integer> viewModelVisibilityRemove = null;
        int viewModelProgressBarMax = 0;
        Integer viewModelIconGetValue = null;
        String viewModelStartDateGetValue = null;
        LiveData<Integer> viewModelCreatedBy = null;
        LiveData<TypedValues> viewModelDescription = null;
        TypedValues viewModelDaysRemainingGetValue = null;
        LiveData<Integer> viewModelTintCircleState = null;
        LiveData<String> viewModelName = null;
        LiveData<Integer> viewModelCircleStateVisibility = null;
        Integer viewModelCircleStateVisibilityGetValue = null;
        String viewModelNameGetValue = null;
        LiveData<TypedValues> viewModelDaysRemaining = null;
        TypedValues viewModelDescriptionGetValue = null;
        int viewModelCreatedByGetValue = 0;
        LiveData<String> viewModelStartDate = null;
        LiveData<Integer> viewModelProgressBarProgress = null;
        Integer viewModelProgressBarProgressGetValue = null;
        LiveData<Integer> viewModelIcon = null;
        Integer viewModelTintCircleStateGetValue = null;
        // When viewModel is null, every getter read below is skipped and the locals keep their
        // null or 0 defaults. Each updateLiveDataRegistration call then receives null, which drops
        // the observer in that slot.
        velvitro.reader_kotlin.ui.challenges.viewmodels.ItemActiveChallengeViewModel viewModel = this.mViewModel;

        // 0xFFF covers bits 0x1 through 0x800. Each inner block tests its own bit together with
        // 0x400 and 0x800, e.g. 0xC01 for tintCircleState, so it runs after a change to that
        // LiveData or on a full refresh.
        if ((dirtyFlags & 0xFFFL) != 0) {


            if ((dirtyFlags & 0xC01L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tintCircleState
                    viewModelTintCircleState = viewModel.getTintCircleState();
                }
                // Slot 0 ties this LiveData to onFieldChange case 0. If the view model now returns
                // a different instance, the observer moves to the new one.
                updateLiveDataRegistration(0, viewModelTintCircleState);


                if (viewModelTintCircleState != null) {
                    // read viewModel.tintCircleState.getValue()
                    viewModelTintCircleStateGetValue = viewModelTintCircleState.getValue();
                }
            }
            if ((dirtyFlags & 0xC02L) != 0) {

                if (viewModel != null) {
                    // read viewModel.visibilityRemove
                    viewModelVisibilityRemove = viewModel.getVisibilityRemove();
                }
                updateLiveDataRegistration(1, viewModelVisibilityRemove);


                if (viewModelVisibilityRemove != null) {
                    // read viewModel.visibilityRemove.getValue()
                    viewModelVisibilityRemoveGetValue = viewModelVisibilityRemove.getValue();
                }
            }
            if ((dirtyFlags & 0xC04L) != 0) {

                if (viewModel != null) {
                    // read viewModel.daysRemaining
                    viewModelDaysRemaining = viewModel.getDaysRemaining();
                }
                updateLiveDataRegistration(2, viewModelDaysRemaining);


                if (viewModelDaysRemaining != null) {
                    // read viewModel.daysRemaining.getValue()
                    viewModelDaysRemainingGetValue = viewModelDaysRemaining.getValue();
                }
            }
            if ((dirtyFlags & 0xC08L) != 0) {

                if (viewModel != null) {
                    // read viewModel.createdBy
                    viewModelCreatedBy = viewModel.getCreatedBy();
                }
                updateLiveDataRegistration(3, viewModelCreatedBy);


                if (viewModelCreatedBy != null) {
                    // read viewModel.createdBy.getValue()
                    viewModelCreatedByGetValue = ViewDataBinding.safeUnbox(viewModelCreatedBy.getValue());
                }
            }
            // progressBarMax is a plain int and is not observed. It is re-read only when bit 0x80,
            // 0x400 or 0x800 is set, together with progressBarProgress.
            if ((dirtyFlags & 0xC80L) != 0) {

                if (viewModel != null) {
                    // read viewModel.progressBarMax
                    viewModelProgressBarMax = viewModel.getProgressBarMax();
                    // read viewModel.progressBarProgress
                    viewModelProgressBarProgress = viewModel.getProgressBarProgress();
                }
                updateLiveDataRegistration(7, viewModelProgressBarProgress);


                if (viewModelProgressBarProgress != null) {
                    // read viewModel.progressBarProgress.getValue()
                    viewModelProgressBarProgressGetValue = viewModelProgressBarProgress.getValue();
                }
            }
            if ((dirtyFlags & 0xC10L) != 0) {

                if (viewModel != null) {
                    // read viewModel.startDate
                    viewModelStartDate = viewModel.getStartDate();
                }
                updateLiveDataRegistration(4, viewModelStartDate);


                if (viewModelStartDate != null) {
                    // read viewModel.startDate.getValue()
                    viewModelStartDateGetValue = viewModelStartDate.getValue();
                }
            }
            if ((dirtyFlags & 0xC20L) != 0) {

                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }
                updateLiveDataRegistration(5, viewModelDescription);


                if (viewModelDescription != null) {
                    // read viewModel.description.getValue()
                    viewModelDescriptionGetValue = viewModelDescription.getValue();
                }
            }
            if ((dirtyFlags & 0xC40L) != 0) {

                if (viewModel != null) {
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                }
                updateLiveDataRegistration(6, viewModelIcon);


                if (viewModelIcon != null) {
                    // read viewModel.icon.getValue()
                    viewModelIconGetValue = viewModelIcon.getValue();
                }
            }
            if ((dirtyFlags & 0xD00L) != 0) {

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
            if ((dirtyFlags & 0xE00L) != 0) {

                if (viewModel != null) {
                    // read viewModel.circleStateVisibility
                    viewModelCircleStateVisibility = viewModel.getCircleStateVisibility();
                }
                updateLiveDataRegistration(9, viewModelCircleStateVisibility);


                if (viewModelCircleStateVisibility != null) {
                    // read viewModel.circleStateVisibility.getValue()
                    viewModelCircleStateVisibilityGetValue = viewModelCircleStateVisibility.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xE00L) != 0) {

            // firstIcon takes its visibility from circleStateVisibility and, just below, a tint
            // from tintCircleState. The two are keyed on different bits, so each updates on its
            // own.
            app.records.binding.ViewBindingsKt.bindVisibility(this.firstIcon, viewModelCircleStateVisibility);
        }
        if ((dirtyFlags & 0xC01L) != 0) {

            // Only the final argument carries a value, the tintCircleState value; the eight
            // options before it are passed as null.
            app.records.binding.ViewBindingsKt.bindGlideImage(this.firstIcon, null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    viewModelTintCircleStateGetValue
            );
        }
        if ((dirtyFlags & 0xC40L) != 0) {

            app.records.binding.ViewBindingsKt.setImageResourceOrClear(this.secondIcon, viewModelIconGetValue);
        }
        if ((dirtyFlags & 0xC02L) != 0) {

            app.records.binding.ViewBindingsKt.bindVisibility(this.thirdIcon, viewModelVisibilityRemove);
        }
        if ((dirtyFlags & 0xC80L) != 0) {

            app.records.binding.ViewBindingsKt.bindProgress(this.progressBar, viewModelProgressBarProgress, viewModelProgressBarMax);
        }
        if ((dirtyFlags & 0xC08L) != 0) {

            // The int overload of setText treats createdBy as a string resource id, not as a
            // number to print.
            this.titleText.setText(viewModelCreatedByGetValue);
        }
        if ((dirtyFlags & 0xC04L) != 0) {

            // The adapter receives the LiveData of TypedValues and does the formatting
            // itself.
            app.records.binding.ViewBindingsKt.bindStringFormat(this.subtitleText, viewModelDaysRemaining);
        }
        if ((dirtyFlags & 0xC20L) != 0) {

            app.records.binding.ViewBindingsKt.bindStringFormat(this.dayText, viewModelDescription);
        }
        if ((dirtyFlags & 0xD00L) != 0) {

            // percentText shows the name value and statusText below shows the start date.
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.percentText, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0xC10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelStartDateGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means a change or a full refresh is still waiting for
            // executeBindings. This is true right after construction because invalidateAll set
            // 0x800.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers equal the slot ids passed to updateLiveDataRegistration. An unknown id
        // returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTintCircleState((LiveData<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelVisibilityRemove((LiveData<Integer>) object, fieldId);
            case 2:
                return onChangeViewModelDaysRemaining((LiveData<TypedValues>) object, fieldId);
            case 3:
                return onChangeViewModelCreatedBy((LiveData<Integer>) object, fieldId);
            case 4:
                return onChangeViewModelStartDate((LiveData<String>) object, fieldId);
            case 5:
                return onChangeViewModelDescription((LiveData<TypedValues>) object, fieldId);
            case 6:
                return onChangeViewModelIcon((LiveData<Integer>) object, fieldId);
            case 7:
                return onChangeViewModelProgressBarProgress((LiveData<Integer>) object, fieldId);
            case 8:
                return onChangeViewModelName((LiveData<String>) object, fieldId);
            case 9:
                return onChangeViewModelCircleStateVisibility((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTintCircleState(LiveData<Integer> viewModelTintCircleState, int fieldId) {
        // LiveData observers report changes with field id 0. Only then is bit 0x1 set and true
        // returned, so the base class schedules a rebind. The nine handlers below follow the same
        // pattern, each with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisibilityRemove(LiveData<Integer> viewModelVisibilityRemove, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDaysRemaining(LiveData<TypedValues> viewModelDaysRemaining, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCreatedBy(LiveData<Integer> viewModelCreatedBy, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStartDate(LiveData<String> viewModelStartDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDescription(LiveData<TypedValues> viewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIcon(LiveData<Integer> viewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 also causes progressBarMax to be re-read, since bindProgress applies the two values
     * together.
     */
    private boolean onChangeViewModelProgressBarProgress(LiveData<Integer> viewModelProgressBarProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelName(LiveData<String> viewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCircleStateVisibility(LiveData<Integer> viewModelCircleStateVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
