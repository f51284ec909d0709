/*
 * Binds an add-challenge form to an AddChallengeViewModel in both directions. executeBindings
 * reads the model's title, amount and frequency and six LiveData fields, then pushes them into
 * input text, spinner selection, a date label, and label text resources, backgrounds and text
 * colours. The inverse listeners write edited text and the spinner position back to the model. Six
 * ItemClickListener instances send clicks through onItemClick to the model's click handlers by
 * source id. All of this is driven by the mDirtyFlags bitmask, guarded by synchronized(this):
 * setters, onFieldChange and invalidateAll set bits, and executeBindings takes and clears them and
 * redoes only the parts whose bits are set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.records.binding.ViewBindingsKt;
import es.velvitro.cra.R;
import app.listeners.ItemClickListener;
import velvitro.reader_kotlin.ui.challenges.viewmodels.AddChallengeViewModel;

public class AddChallengeBinding extends FragmentAddChallengeBinding implements
        ItemClickListener.ClickCallback {

    /**
     * No layouts are included, so mapBindings has no child bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the bindings array for views found by id rather than by binding
     * tag; the private constructor casts bindings[11] to bindings[17] back to their view types.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.clScroll, 11);
        sViewsWithIds.put(R.id.tvPromptChallengeName, 12);
        sViewsWithIds.put(R.id.tvPromptType, 13);
        sViewsWithIds.put(R.id.tvPromptChallenge, 14);
        sViewsWithIds.put(R.id.tvPromptFrequency, 15);
        sViewsWithIds.put(R.id.lyFrequency, 16);
        sViewsWithIds.put(R.id.tvPromptEnding, 17);
    }

    /**
     * The numbers in these callback names differ from their source ids: mCallback5 carries id 1,
     * mCallback6 id 2, mCallback7 id 3, mCallback8 id 4, mCallback9 id 5 and mCallback10 id 6.
     */
    private final View.OnClickListener mCallback5;

    private final View.OnClickListener mCallback6;

    private final View.OnClickListener mCallback9;

    private final View.OnClickListener mCallback7;

    private final View.OnClickListener mCallback10;

    private final View.OnClickListener mCallback8;

    /**
     * mapBindings walks the root view and fills an 18-slot array, indices 0 to 17, that the
     * private constructor unpacks.
     */
    public AddChallengeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private AddChallengeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 6 gives one observer slot to each LiveData field, matching
        // slots 0 to 5 in updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 6
                , (velvitro.reader.utils.widgets.ButtonView) bindings[9]
                , (velvitro.reader.utils.widgets.ButtonView) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
        // Clears the tags that mapBindings used to locate these bound views, now that each view is
        // held in a field.
        this.cancelButton.setTag(null);
        this.saveButton.setTag(null);
        this.formLayout.setTag(null);
        this.titleInput.setTag(null);
        this.descriptionInput.setTag(null);
        this.startDateLabel.setTag(null);
        this.imageView.setTag(null);
        this.typeSpinner.setTag(null);
        this.dateLabel.setTag(null);
        this.descriptionLabel.setTag(null);
        this.helpLabel.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback5 = new ItemClickListener(this, 1);
        mCallback9 = new ItemClickListener(this, 5);
        mCallback7 = new ItemClickListener(this, 3);
        mCallback8 = new ItemClickListener(this, 4);
        mCallback10 = new ItemClickListener(this, 6);
        mCallback6 = new ItemClickListener(this, 2);
        // Runs after the callbacks are built, because the first binding pass installs them under
        // flag 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x80: every data mask below contains 0x80 (for example
                // 0xc1 = 0x80 | 0x40 | 0x01), so one pass rereads every value and also reinstalls
                // the listeners.
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one added by onFieldChange before the pass runs, counts as
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AddChallengeViewModel ViewModel) {
        // Bit 0x40 is part of every data mask, so the next pass rereads all model values and
        // re-registers each LiveData observer against the new model, or drops them when the model
        // is null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Uses the same variable id, 5, that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. For example, a change to
        // endDate arrives as slot 4 and sets bit 0x10. Unknown slots return false, which requests
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelPromptTarget((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelBkgTypeTitle((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeModelTextTypeHours((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeModelTextTypeTitle((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeModelEndDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelBkgTypeHours((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelPromptTarget(androidx.lifecycle.LiveData<java.lang.Integer> ModelPromptTarget, int fieldId) {
        // Only fieldId 0 marks the field dirty. Any other id returns false and leaves the views
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBkgTypeTitle(androidx.lifecycle.LiveData<java.lang.Integer> ModelBkgTypeTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTextTypeHours(androidx.lifecycle.LiveData<java.lang.Integer> ModelTextTypeHours, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBkgTypeHours(androidx.lifecycle.LiveData<java.lang.Integer> ModelBkgTypeHours, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // This handler sets bit 0x20 even though it sits above the 0x10 handler. The
                    // bits follow the slots, not the order of the methods.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEndDate(androidx.lifecycle.LiveData<java.lang.String> ModelEndDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTextTypeTitle(androidx.lifecycle.LiveData<java.lang.Integer> ModelTextTypeTitle, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a change arriving during the pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when the model or a LiveData is null: null text,
        // spinner position 0, and null passed to the helpers.
        java.lang.Integer viewModelPromptTargetGetValue = null;
        java.lang.Integer viewModelBkgTypeTitleGetValue = null;
        java.lang.Integer viewModelTextTypeHoursGetValue = null;
        java.lang.String viewModelEndDateGetValue = null;
        java.lang.Integer viewModelBkgTypeHoursGetValue = null;
        int viewModelFrequency = 0;
        java.lang.Integer viewModelTextTypeTitleGetValue = null;
        java.lang.String viewModelTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelEndDate = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelBkgTypeHours = null;
        java.lang.String viewModelAmount = null;
        AddChallengeViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPromptTarget = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelBkgTypeTitle = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTextTypeHours = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTextTypeTitle = null;

        // 0xff covers all eight flag bits.
        if ((dirtyFlags & 0xffL) != 0) {


            // Rereads promptTarget when its own bit, the model bit or the invalidate bit is set.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.promptTarget
                        viewModelPromptTarget = viewModel.getMutablePromptTarget();
                    }
                // This runs even when the model is null, so the slot-0 observer on a previous
                // model's LiveData is replaced or removed.
                updateLiveDataRegistration(0, viewModelPromptTarget);


                if (viewModelPromptTarget != null) {
                    // read viewModel.promptTarget.getValue()
                    viewModelPromptTargetGetValue = viewModelPromptTarget.getValue();
                }
            }
            // Title, amount and frequency are plain getters with no observer. Changes made to them
            // inside the model reach the views only after setViewModel or invalidateAll.
            if (((dirtyFlags & 0xc0L) != 0) && (viewModel != null)) {
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
                // read viewModel.amount
                viewModelAmount = viewModel.getAmount();
                // read viewModel.frequency
                viewModelFrequency = viewModel.getFrequency();
            }
            // The remaining LiveData fields follow the same pattern, each with a mask of 0xc0 plus
            // its own bit and a matching slot: bkgTypeTitle 0x2 in slot 1, textTypeHours 0x4 in
            // slot 2, textTypeTitle 0x8 in slot 3, endDate 0x10 in slot 4, bkgTypeHours 0x20 in
            // slot 5.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bkgTypeTitle
                        viewModelBkgTypeTitle = viewModel.getMutableBkgTypeTitle();
                    }
                updateLiveDataRegistration(1, viewModelBkgTypeTitle);


                if (viewModelBkgTypeTitle != null) {
                    // read viewModel.bkgTypeTitle.getValue()
                    viewModelBkgTypeTitleGetValue = viewModelBkgTypeTitle.getValue();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textTypeHours
                        viewModelTextTypeHours = viewModel.getMutableTextTypeHours();
                    }
                updateLiveDataRegistration(2, viewModelTextTypeHours);


                if (viewModelTextTypeHours != null) {
                    // read viewModel.textTypeHours.getValue()
                    viewModelTextTypeHoursGetValue = viewModelTextTypeHours.getValue();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textTypeTitle
                        viewModelTextTypeTitle = viewModel.getMutableTextTypeTitle();
                    }
                updateLiveDataRegistration(3, viewModelTextTypeTitle);


                if (viewModelTextTypeTitle != null) {
                    // read viewModel.textTypeTitle.getValue()
                    viewModelTextTypeTitleGetValue = viewModelTextTypeTitle.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.endDate
                        viewModelEndDate = viewModel.getMutableEndDate();
                    }
                updateLiveDataRegistration(4, viewModelEndDate);


                if (viewModelEndDate != null) {
                    // read viewModel.endDate.getValue()
                    viewModelEndDateGetValue = viewModelEndDate.getValue();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bkgTypeHours
                        viewModelBkgTypeHours = viewModel.getMutableBkgTypeHours();
                    }
                updateLiveDataRegistration(5, viewModelBkgTypeHours);


                if (viewModelBkgTypeHours != null) {
                    // read viewModel.bkgTypeHours.getValue()
                    viewModelBkgTypeHoursGetValue = viewModelBkgTypeHours.getValue();
                }
            }
        }
        // Bit 0x80 is set only by invalidateAll, so click listeners, text watchers and the spinner
        // listener are installed once per invalidation rather than on every data change.
        if ((dirtyFlags & 0x80L) != 0) {

            this.cancelButton.setOnClickListener(mCallback9);
            this.saveButton.setOnClickListener(mCallback10);
            // Only the after-change slot gets a listener. titleListener pushes each edit back to
            // the model.
            TextViewBindingAdapter.setTextWatcher(this.titleInput, null, null, null, titleListener);
            TextViewBindingAdapter.setTextWatcher(this.descriptionInput, null, null, null, amountListener);
            this.startDateLabel.setOnClickListener(mCallback8);
            this.imageView.setOnClickListener(mCallback5);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.typeSpinner, null, null, frequencyListener);
            this.descriptionLabel.setOnClickListener(mCallback6);
            this.helpLabel.setOnClickListener(mCallback7);
        }
        // Rerun only when the model is replaced or everything is invalidated, since these three
        // values have no dirty bit of their own.
        if ((dirtyFlags & 0xc0L) != 0) {

            TextViewBindingAdapter.setText(this.titleInput, viewModelTitle);
            TextViewBindingAdapter.setText(this.descriptionInput, viewModelAmount);
            AdapterViewBindingAdapter.setSelectedItemPosition(this.typeSpinner, viewModelFrequency);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // Shows the endDate value, which is null when the model or its LiveData is null.
            TextViewBindingAdapter.setText(this.startDateLabel, viewModelEndDateGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // dateLabel is refreshed from promptTarget, while descriptionLabel and helpLabel below
            // are each refreshed from their own bkg and text pair, each only when its own bit or
            // the model bit is set.
            ViewBindingsKt.bindTextResource(this.dateLabel, viewModelPromptTarget);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            ViewBindingsKt.bindBackgroundResource(this.descriptionLabel, viewModelBkgTypeHours);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            ViewBindingsKt.bindTextColor(this.descriptionLabel, viewModelTextTypeHours);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            ViewBindingsKt.bindBackgroundResource(this.helpLabel, viewModelBkgTypeTitle);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            ViewBindingsKt.bindTextColor(this.helpLabel, viewModelTextTypeTitle);
        }
    }
    /**
     * Inverse listener for the spinner: it writes the selected position back through setFrequency,
     * and does nothing while no model is set.
     */
    private androidx.databinding.InverseBindingListener frequencyListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.frequency
            int typeSpinnerandroidSelectedItemPosition = AddChallengeBinding.this.typeSpinner.getSelectedItemPosition();
            AddChallengeViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setFrequency(typeSpinnerandroidSelectedItemPosition);
            }
        }
    };
    private androidx.databinding.InverseBindingListener titleListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.title
            java.lang.String titleInputandroidTextAttrChanged = TextViewBindingAdapter.getTextString(AddChallengeBinding.this.titleInput);
            AddChallengeViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setTitle(titleInputandroidTextAttrChanged);
            }
        }
    };
    /**
     * Inverse listener for descriptionInput, whose text is stored through setAmount.
     */
    private androidx.databinding.InverseBindingListener amountListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.amount
            java.lang.String amountInputandroidTextAttrChanged = TextViewBindingAdapter.getTextString(AddChallengeBinding.this.descriptionInput);
            AddChallengeViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setAmount(amountInputandroidTextAttrChanged);
            }
        }
    };
    // callbacks
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Source ids map clicks to handlers: 1 imageView to onClickInfo, 2 descriptionLabel to
        // onClickTypeNumberHours, 3 helpLabel to onClickTypeTitleSelected, 4 startDateLabel to
        // onClickCalendar, 5 cancelButton to onClickCancel, 6 saveButton to onClickAddChallenge.
        switch(sourceId) {
            case 1: {
                // mViewModel is read once into a local, so the null check and the call use the
                // same reference even if setViewModel runs in between.
                AddChallengeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickInfo();
                }
                break;
            }
            case 2: {
                AddChallengeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickTypeNumberHours();
                }
                break;
            }
            case 3: {
                AddChallengeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickTypeTitleSelected();
                }
                break;
            }
            case 4: {
                AddChallengeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickCalendar();
                }
                break;
            }
            case 5: {
                AddChallengeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickCancel();
                }
                break;
            }
            case 6: {
                AddChallengeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickAddChallenge();
                }
                break;
            }
            // Unknown source ids are ignored.
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.promptTarget
        flag 1 (0x2L): viewModel.bkgTypeTitle
        flag 2 (0x4L): viewModel.textTypeHours
        flag 3 (0x8L): viewModel.textTypeTitle
        flag 4 (0x10L): viewModel.endDate
        flag 5 (0x20L): viewModel.bkgTypeHours
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 5 is accepted. Any other id returns false to report it was not handled,
        // and a value of the wrong type fails at the cast.
        if (5 == variableId) {
            setViewModel((AddChallengeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
