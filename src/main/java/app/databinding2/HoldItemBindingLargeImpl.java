/*
 * Binds one hold list item to a HoldItemViewModel: nine LiveData values and two plain values fill
 * text views, two icons, an image, content descriptions and a button's visibility. Each LiveData
 * is observed under its own local field id 0 to 8 and owns one dirty bit from 0x1 to 0x100, while
 * setViewModel sets 0x200 and invalidateAll writes 0x400. executeBindings takes and clears the
 * bits under the lock. For each value whose own bit, the model bit or the invalidate bit is set,
 * it re-reads the LiveData from the model, re-registers the observer and takes the current value.
 * It then writes only the views tied to the same masks. A null view model or LiveData leaves the
 * value null, or 0 for leftDays, and that is what the views receive.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

/**
 * mDirtyFlags, declared with its bit map below executeBindings, is the state every method here
 * shares; each change to it happens inside synchronized(this).
 */
public class HoldItemBindingLargeImpl extends HoldItemBinding {

    /**
     * No include tags in this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for views located by id instead of by binding tag; mapBindings places each
     * view in the slot given here.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.hold_label_status, 11);
        sViewsWithIds.put(R.id.hold_label_notify, 12);
        sViewsWithIds.put(R.id.hold_label_request, 13);
        sViewsWithIds.put(R.id.hold_label_available_until, 14);
        sViewsWithIds.put(R.id.hold_delete, 15);
    }

    public HoldItemBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 slots: the root and the ten tagged views in 0 to 10, then the five mapped ids in 11
        // to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the 16 mapped slots and casts each to the view type the base constructor expects at
     * that position.
     */
    private HoldItemBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observed LiveData fields, ids 0 to 8, matching the switch in
        // onFieldChange.
        super(bindingComponent, root, 9
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (velvitro.reader.utils.widgets.ButtonView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (velvitro.reader.utils.widgets.SelectableImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Binding tags on the root and each bound view are cleared after mapping so they are not
        // picked up as tagged views again.
        this.rootLayout.setTag(null);
        this.detailsText.setTag(null);
        this.daysText.setTag(null);
        this.actionIcon.setTag(null);
        this.statusIcon.setTag(null);
        this.labelText.setTag(null);
        this.statusText.setTag(null);
        this.cancelButton.setTag(null);
        this.titleText.setTag(null);
        this.selectableImage.setTag(null);
        this.subtitleText.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        // Called last, after every field is assigned, so the first pass can write all views; with
        // no model yet, every LiveData registration is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the "null" bit; every mask in executeBindings includes it, so a full
                // invalidate rebinds all views.
                mDirtyFlags = 0x400L;
        }
        // Schedules the pass that consumes 0x400.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.holds.viewmodels.HoldItemViewModel ViewModel) {
        // Assigned before the bit is set so the pass the bit triggers reads the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 is also in every mask, so a new view model re-reads and re-registers each
            // of its LiveData fields.
            mDirtyFlags |= 0x200L;
        }
        // 5 is the view model's variable id, the same one setVariable accepts.
        notifyPropertyChanged(5);
        // Schedules the pass that consumes 0x200.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These handler names do not match the flag map; go by the local field id passed to
        // updateLiveDataRegistration in executeBindings. For example id 0 is summary and id 2 is
        // leftDays.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatusText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelNotifyText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelRequestCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelRequestText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelDeleteText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelAvailableUntilText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelAvailableUntilCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelStatusCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelDeleteVisible((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatusText(androidx.lifecycle.LiveData<java.lang.String> ViewModelStatusText, int fieldId) {
        // Only fieldId 0, a new value on the observed LiveData, sets a bit; other ids return false
        // and request nothing. This serves local field 0, summary, whose 0x601 mask updates
        // actionIcon's content description.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotifyText(androidx.lifecycle.LiveData<java.lang.String> ViewModelNotifyText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Local field 1 is dueDate, so bit 0x2 selects the 0x602 blocks that re-read
                    // it and set daysText.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRequestCount(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelRequestCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Local field 2 is leftDays; bit 0x4 selects the 0x604 blocks ending in
                    // titleText.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRequestText(androidx.lifecycle.LiveData<java.lang.String> ViewModelRequestText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Local field 3 is startDate; bit 0x8 leads to statusText.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeleteText(androidx.lifecycle.LiveData<java.lang.String> ViewModelDeleteText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Local field 4 is contributors; bit 0x10 leads to detailsText.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvailableUntilText(androidx.lifecycle.LiveData<java.lang.String> ViewModelAvailableUntilText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Local field 5 is authors; bit 0x20 rewrites subtitleText and
                    // selectableImage's content description.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvailableUntilCount(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelAvailableUntilCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Local field 6 is progress; bit 0x40 leads to statusIcon.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusCount(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelStatusCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Local field 7 is infoVisibility; bit 0x80 leads to cancelButton.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeleteVisible(androidx.lifecycle.LiveData<java.lang.String> ViewModelDeleteVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Local field 8 is endDate; bit 0x100 leads to labelText.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving during binding
            // sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every read in this pass uses the same model; a setViewModel
        // during the pass sets 0x200 again and causes another pass.
        velvitro.reader_kotlin.ui.holds.viewmodels.HoldItemViewModel viewModel = this.viewModel;
        // These locals default to null, or 0 for the unboxed leftDays, and keep that value
        // whenever the model or its LiveData is null; the views then receive those defaults.
        androidx.lifecycle.LiveData<java.lang.String> viewModelGetSummary = null;
        java.lang.String viewModelGetSummaryJavaLangObjectNull = null;
        java.lang.Object viewModelGetThumbnail = null;
        format.IconFormat viewModelGetIconFormat = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGetDueDate = null;
        java.lang.String viewModelGetDueDateJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetLeftDays = null;
        java.lang.Integer viewModelGetLeftDaysJavaLangObjectNull = null;
        int viewModelGetLeftDaysJavaLangObjectNullInt0 = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGetStartDate = null;
        java.lang.String viewModelGetStartDateJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGetContributors = null;
        java.lang.String viewModelGetContributorsJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGetAuthors = null;
        java.lang.String viewModelGetAuthorsJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetProgress = null;
        java.lang.Integer viewModelGetProgressJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetInfoVisibility = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGetEndDate = null;
        java.lang.String viewModelGetEndDateJavaLangObjectNull = null;

        // 0x7ff covers flags 0 to 10, so this block runs whenever any flag is set.
        if ((dirtyFlags & 0x7ffL) != 0) {


                // The mask for each field is its own bit plus 0x600, the view model bit and the
                // invalidate bit. For example summary is 0x1 | 0x200 | 0x400 = 0x601.
                if ((dirtyFlags & 0x601L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.summary
                            viewModelGetSummary = viewModel.getSummary();
                        }
                    // Registering under local id 0 moves the observer to this LiveData. When it is
                    // null, the observer on the previous model's summary is dropped, so the old
                    // model no longer triggers rebinds.
                    updateLiveDataRegistration(0, viewModelGetSummary);


                    // getValue can still return null before a first value is set, which leaves the
                    // content description null.
                    if (viewModelGetSummary != null) {
                        // read viewModel.summary.getValue()
                        viewModelGetSummaryJavaLangObjectNull = viewModelGetSummary.getValue();
                    }
                }
                // Thumbnail and iconFormat are plain values, not LiveData, so they refresh only
                // when the view model changes or on invalidate.
                if ((dirtyFlags & 0x600L) != 0) {

                        // Both plain values are read together because they share the 0x600 mask
                        // and have no observer.
                        if (viewModel != null) {
                            // read viewModel.thumbnail
                            viewModelGetThumbnail = viewModel.getThumbnail();
                            // read viewModel.iconFormat
                            viewModelGetIconFormat = viewModel.getIconFormat();
                        }
                }
                if ((dirtyFlags & 0x602L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.dueDate
                            viewModelGetDueDate = viewModel.getDueDate();
                        }
                    // Same pattern as summary: re-registered on each re-read, so the observer
                    // always follows the current model's dueDate.
                    updateLiveDataRegistration(1, viewModelGetDueDate);


                    if (viewModelGetDueDate != null) {
                        // read viewModel.dueDate.getValue()
                        viewModelGetDueDateJavaLangObjectNull = viewModelGetDueDate.getValue();
                    }
                }
                if ((dirtyFlags & 0x604L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.leftDays
                            viewModelGetLeftDays = viewModel.getLeftDays();
                        }
                    updateLiveDataRegistration(2, viewModelGetLeftDays);


                    // After this, the value is unboxed with null giving 0; for example, a value of
                    // 5 becomes int 5, and a null model gives 0.
                    if (viewModelGetLeftDays != null) {
                        // read viewModel.leftDays.getValue()
                        viewModelGetLeftDaysJavaLangObjectNull = viewModelGetLeftDays.getValue();
                    }


                    // read safeUnbox(viewModel.leftDays.getValue())
                    viewModelGetLeftDaysJavaLangObjectNullInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetLeftDaysJavaLangObjectNull);
                }
                // Mask 0x608 is startDate's bit 0x8 plus the model and invalidate bits.
                if ((dirtyFlags & 0x608L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.startDate
                            viewModelGetStartDate = viewModel.getStartDate();
                        }
                    // Local id 3 routes startDate changes to the handler that sets 0x8.
                    updateLiveDataRegistration(3, viewModelGetStartDate);


                    if (viewModelGetStartDate != null) {
                        // read viewModel.startDate.getValue()
                        viewModelGetStartDateJavaLangObjectNull = viewModelGetStartDate.getValue();
                    }
                }
                if ((dirtyFlags & 0x610L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.contributors
                            viewModelGetContributors = viewModel.getContributors();
                        }
                    updateLiveDataRegistration(4, viewModelGetContributors);


                    if (viewModelGetContributors != null) {
                        // read viewModel.contributors.getValue()
                        viewModelGetContributorsJavaLangObjectNull = viewModelGetContributors.getValue();
                    }
                }
                if ((dirtyFlags & 0x620L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.authors
                            viewModelGetAuthors = viewModel.getAuthors();
                        }
                    // authors feeds two views, so one read serves both writes in the 0x620 block.
                    updateLiveDataRegistration(5, viewModelGetAuthors);


                    if (viewModelGetAuthors != null) {
                        // read viewModel.authors.getValue()
                        viewModelGetAuthorsJavaLangObjectNull = viewModelGetAuthors.getValue();
                    }
                }
                // progress stays a boxed Integer, so a null value reaches setImageResourceOrClear
                // unchanged.
                if ((dirtyFlags & 0x640L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.progress
                            viewModelGetProgress = viewModel.getProgress();
                        }
                    // Local id 6 is what routes progress changes to the 0x40 handler.
                    updateLiveDataRegistration(6, viewModelGetProgress);


                    if (viewModelGetProgress != null) {
                        // read viewModel.progress.getValue()
                        viewModelGetProgressJavaLangObjectNull = viewModelGetProgress.getValue();
                    }
                }
                // infoVisibility is registered like the others, so its changes set 0x80 and
                // rewrite cancelButton.
                if ((dirtyFlags & 0x680L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.infoVisibility
                            viewModelGetInfoVisibility = viewModel.getInfoVisibility();
                        }
                    updateLiveDataRegistration(7, viewModelGetInfoVisibility);


                    // The value is read but not stored; cancelButton is later given the LiveData
                    // object itself.
                    if (viewModelGetInfoVisibility != null) {
                        // read viewModel.infoVisibility.getValue()
                        viewModelGetInfoVisibility.getValue();
                    }
                }
                // 0x700 is endDate's bit 0x100 plus 0x600. Example: dirtyFlags 0x100 from an
                // endDate change matches only this block and the labelText write.
                if ((dirtyFlags & 0x700L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.endDate
                            viewModelGetEndDate = viewModel.getEndDate();
                        }
                    // Registering id 8 hands endDate's changes to the ninth handler, which sets
                    // 0x100.
                    updateLiveDataRegistration(8, viewModelGetEndDate);


                    if (viewModelGetEndDate != null) {
                        // read viewModel.endDate.getValue()
                        viewModelGetEndDateJavaLangObjectNull = viewModelGetEndDate.getValue();
                    }
                }
        }
        // Each view write repeats the mask of the block that read its value, so a view is set only
        // on passes where that value was refreshed.
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsText, viewModelGetContributorsJavaLangObjectNull);
        }
        // Example: dirtyFlags 0x2 from a dueDate change passes 0x602 but fails 0x601, so only
        // daysText is rewritten.
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.daysText, viewModelGetDueDateJavaLangObjectNull);
        }
        // Runs on a model change or invalidate only, matching the read block for the two plain
        // values.
        if ((dirtyFlags & 0x600L) != 0) {

            app.records.binding.ViewBindingsKt.bindImageResourceOrHide(this.actionIcon, viewModelGetIconFormat);
            app.records.binding.ViewBindingsKt.bindSelectableImage(this.selectableImage, viewModelGetThumbnail);
        }
        // The SDK check is always true on current platforms; the content description follows the
        // summary text.
        if (((dirtyFlags & 0x601L) != 0) && (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4)) {

            // A null summary value is passed to the content description as is.
            this.actionIcon.setContentDescription(viewModelGetSummaryJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            app.records.binding.ViewBindingsKt.setImageResourceOrClear(this.statusIcon, viewModelGetProgressJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewModelGetEndDateJavaLangObjectNull);
        }
        // statusText shows startDate's value; null is passed through to the adapter.
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelGetStartDateJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // Receives the LiveData reference read above, not its current value.
            app.records.binding.ViewBindingsKt.bindVisibility(this.cancelButton, viewModelGetInfoVisibility);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // The left-days number is passed as a string resource id, not as text.
            this.titleText.setText(viewModelGetLeftDaysJavaLangObjectNullInt0);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // The authors value goes to both the image's content description and the subtitle, so
            // both follow the single 0x620 mask.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {

                this.selectableImage.setContentDescription(viewModelGetAuthorsJavaLangObjectNull);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelGetAuthorsJavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.summary
        flag 1 (0x2L): viewModel.dueDate
        flag 2 (0x4L): viewModel.leftDays
        flag 3 (0x8L): viewModel.startDate
        flag 4 (0x10L): viewModel.contributors
        flag 5 (0x20L): viewModel.authors
        flag 6 (0x40L): viewModel.progress
        flag 7 (0x80L): viewModel.infoVisibility
        flag 8 (0x100L): viewModel.endDate
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 5 is handled; any other id returns false, and an object of the wrong
        // type for 5 fails at the cast.
        if (5 == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.holds.viewmodels.HoldItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
