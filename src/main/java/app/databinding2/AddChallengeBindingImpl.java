/*
 * Binds the add-challenge form to an AddChallengeViewModel and carries user edits back into it.
 * Six LiveData values from the model drive the date prompt, the end date, and the colours and
 * backgrounds of two type labels. When one of them changes, onFieldChange sets its bit in
 * mDirtyFlags, and executeBindings later redraws only the views that depend on that bit. Plain
 * model values (title, amount, frequency) are pushed into the inputs only when a new model is set
 * or on a full rebind, while three inverse listeners write user edits back. Six click sources all
 * lead into onItemClick, which forwards each one to a single model method.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.records.binding.ViewBindingsKt;
import es.velvitro.cra.R;
import app.listeners.ItemClickListener;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.challenges.viewmodels.AddChallengeViewModel;

/**
 * Serves as the ClickCallback for every ItemClickListener it creates, so all clicks arrive at
 * onItemClick tagged with the source id given at construction.
 */
public class AddChallengeBindingImpl extends FragmentAddChallengeBinding implements ItemClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no binding expression, so mapBindings can place each at the
     * given index of the 18-slot array; indices 0 to 10 hold the other views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Each click listener carries a fixed source id (1 to 6) set in the constructor; onItemClick
     * switches on that id, so the ids there and the cases here must stay in step.
     */
    private final View.OnClickListener mCalendarListener;
    private final View.OnClickListener mTypeHoursListener;
    private final View.OnClickListener mCancelListener;
    private final View.OnClickListener mTypeTitleListener;
    private final View.OnClickListener mInfoListener;
    private final View.OnClickListener mAddChallengeListener;
    /**
     * Inverse listeners fire when the user edits a bound view and copy the new value into the
     * model; they are attached only on a full rebind.
     */
    private InverseBindingListener titleListener;

    private InverseBindingListener amountListener;

    private InverseBindingListener frequencyListener;

    /**
     * Pending-change bits that executeBindings reads and clears; every read and write holds the
     * instance lock.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.clScroll, 11);
        sViewsWithIds.put(R.id.tvPromptChallengeName, 12);
        sViewsWithIds.put(R.id.tvPromptType, 13);
        sViewsWithIds.put(R.id.tvPromptChallenge, 14);
        sViewsWithIds.put(R.id.tvPromptFrequency, 15);
        sViewsWithIds.put(R.id.lyFrequency, 16);
        sViewsWithIds.put(R.id.tvPromptEnding, 17);
    }

    public AddChallengeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 18 view slots, one more than the largest index (17) used in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private AddChallengeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 6 as the local field count, one slot per LiveData registered in executeBindings;
        // slot 0 is the root layout, which becomes formLayout.
        super(bindingComponent, root, 6, (ButtonView) bindings[9], (ButtonView) bindings[10], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[11], (AppCompatEditText) bindings[1], (AppCompatEditText) bindings[6], (AppCompatTextView) bindings[8], (AppCompatImageView) bindings[2], (LinearLayoutCompat) bindings[16], (AppCompatSpinner) bindings[7], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4]);
        this.titleListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the title input's current text and stores it as the model's title; with no
                // model set, the edit is dropped.
                String titleInputTextString = TextViewBindingAdapter.getTextString(AddChallengeBindingImpl.this.titleInput);
                AddChallengeViewModel model = AddChallengeBindingImpl.this.mViewModel;
                boolean viewModelJavaLangObjectNull = (model) != null;
                if (viewModelJavaLangObjectNull) {
                    model.setTitle(titleInputTextString);
                }
            }
        };
        this.amountListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Copies the description input's text into the model's amount; nothing happens
                // while the model is null.
                String descriptionInputTextString = TextViewBindingAdapter.getTextString(AddChallengeBindingImpl.this.descriptionInput);
                AddChallengeViewModel model = AddChallengeBindingImpl.this.mViewModel;
                boolean viewModelJavaLangObjectNull = (model) != null;
                if (viewModelJavaLangObjectNull) {
                    model.setAmount(descriptionInputTextString);
                }
            }
        };
        this.frequencyListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Stores the spinner's selected position, an index into its items, as the model's
                // frequency.
                int typeSpinnerGetSelectedItemPosition = AddChallengeBindingImpl.this.typeSpinner.getSelectedItemPosition();
                AddChallengeViewModel model = AddChallengeBindingImpl.this.mViewModel;
                boolean viewModelJavaLangObjectNull = (model) != null;
                if (viewModelJavaLangObjectNull) {
                    model.setFrequency(typeSpinnerGetSelectedItemPosition);
                }
            }
        };
        // Starts with all bits set; invalidateAll below then narrows this to the full-rebind bit
        // 0x80, which every mask in executeBindings includes.
        this.mDirtyFlags = -1L;
        // Clears the tags that marked these views for mapBindings, now that each one is held in a
        // field.
        this.saveButton.setTag(null);
        this.cancelButton.setTag(null);
        this.formLayout.setTag(null);
        this.titleInput.setTag(null);
        this.descriptionInput.setTag(null);
        this.startDateLabel.setTag(null);
        this.imageView.setTag(null);
        this.typeSpinner.setTag(null);
        this.dateLabel.setTag(null);
        this.descriptionLabel.setTag(null);
        this.helpLabel.setTag(null);
        setRootTag(root);
        // Source ids: 1 info, 2 hours type, 3 title type, 4 calendar, 5 cancel, 6 add.
        this.mCalendarListener = new ItemClickListener(this, 4);
        this.mTypeHoursListener = new ItemClickListener(this, 2);
        this.mCancelListener = new ItemClickListener(this, 5);
        this.mTypeTitleListener = new ItemClickListener(this, 3);
        this.mInfoListener = new ItemClickListener(this, 1);
        this.mAddChallengeListener = new ItemClickListener(this, 6);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial full-rebind bit, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than adding to them, because 0x80 alone makes
            // executeBindings re-read the model and rebind every view, so per-field bits would add
            // nothing.
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a LiveData was registered under in executeBindings (0 to 5),
        // and each handler sets the matching bit 0x1 to 0x20; unknown slots return false, so no
        // rebind is scheduled.
        switch (localFieldId) {
            case 0:
                return onChangeModelPromptTarget((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeModelBkgTypeTitle((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2:
                return onChangeModelTextTypeHours((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3:
                return onChangeModelTextTypeTitle((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4:
                return onChangeModelEndDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5:
                return onChangeModelBkgTypeHours((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelPromptTarget(LiveData<Integer> modelPromptTarget, int fieldId) {
        // Only field id 0 counts as a change; returning true lets the base class schedule a
        // rebind, false leaves the flags untouched.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeModelBkgTypeTitle(LiveData<Integer> modelBkgTypeTitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeModelTextTypeHours(LiveData<Integer> modelTextTypeHours, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeModelTextTypeTitle(LiveData<Integer> modelTextTypeTitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    private boolean onChangeModelEndDate(LiveData<String> modelEndDate, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        return true;
    }

    private boolean onChangeModelBkgTypeHours(LiveData<Integer> modelBkgTypeHours, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        return true;
    }

    @Override
    public void setViewModel (AddChallengeViewModel viewModel) {
        // Sets bit 0x40 so the next pass re-reads every model value and re-registers all six
        // LiveData slots against the new model; passing null empties both inputs, moves the
        // spinner to position 0 and drops the observations.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the bits under the lock, so changes arriving during the pass set
            // fresh bits and trigger another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AddChallengeViewModel model = this.mViewModel;
        // frequency stays 0 unless the model is read below, so with a null model the spinner is
        // moved to position 0.
        int frequency = 0;
        LiveData<Integer> modelPromptTarget;
        String amount;
        LiveData<Integer> modelBkgTypeTitle;
        LiveData<Integer> modelTextTypeHours;
        LiveData<Integer> modelTextTypeTitle;
        String endDate;
        LiveData<Integer> modelBkgTypeHours;
        String title;
        // Bits 0x1..0x20 follow the live data fields, 0x40 a new view model, 0x80 a full rebind.
        if ((dirtyFlags & 0xffL) != 0) {
            // Mask 0xc1 is this field's bit 0x1 plus 0x40 and 0x80, because a new model or a full
            // rebind must re-fetch the LiveData too. Example: dirtyFlags 0x1 passes here but fails
            // the 0xc0 test, so only dateLabel is rebound and the inputs keep what the user typed.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (model != null) {
                    modelPromptTarget = model.getMutablePromptTarget();
                } else {
                    modelPromptTarget = null;
                }
                // Registering under slot 0 makes a later change call onFieldChange with
                // localFieldId 0; registering another LiveData or null in the same slot replaces
                // the previous one.
                updateLiveDataRegistration(0, modelPromptTarget);
                if (modelPromptTarget != null) {
                    modelPromptTarget.getValue();
                }
            } else {
                modelPromptTarget = null;
            }
            // Plain getters are not observed, so title, amount and frequency are re-read only on a
            // new model or a full rebind.
            if ((dirtyFlags & 0xc0L) != 0 && model != null) {
                amount = model.getAmount();
                frequency = model.getFrequency();
                title = model.getTitle();
            } else {
                amount = null;
                title = null;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (model != null) {
                    modelBkgTypeTitle = model.getMutableBkgTypeTitle();
                } else {
                    modelBkgTypeTitle = null;
                }
                updateLiveDataRegistration(1, modelBkgTypeTitle);
                if (modelBkgTypeTitle != null) {
                    modelBkgTypeTitle.getValue();
                }
            } else {
                modelBkgTypeTitle = null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (model != null) {
                    modelTextTypeHours = model.getMutableTextTypeHours();
                } else {
                    modelTextTypeHours = null;
                }
                updateLiveDataRegistration(2, modelTextTypeHours);
                if (modelTextTypeHours != null) {
                    modelTextTypeHours.getValue();
                }
            } else {
                modelTextTypeHours = null;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (model != null) {
                    modelTextTypeTitle = model.getMutableTextTypeTitle();
                } else {
                    modelTextTypeTitle = null;
                }
                updateLiveDataRegistration(3, modelTextTypeTitle);
                if (modelTextTypeTitle != null) {
                    modelTextTypeTitle.getValue();
                }
            } else {
                modelTextTypeTitle = null;
            }
            // End date is the only LiveData whose value is read here; the other five are handed to
            // the ViewBindingsKt helpers as LiveData objects.
            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData<String> modelEndDate;
                if (model != null) {
                    modelEndDate = model.getMutableEndDate();
                } else {
                    modelEndDate = null;
                }
                updateLiveDataRegistration(4, modelEndDate);
                if (modelEndDate != null) {
                    endDate = modelEndDate.getValue();
                } else {
                    endDate = null;
                }
            } else {
                endDate = null;
            }
            // 0xe0 is bit 0x20 together with 0x40 and 0x80.
            if ((dirtyFlags & 0xe0L) != 0) {
                if (model != null) {
                    modelBkgTypeHours = model.getMutableBkgTypeHours();
                } else {
                    modelBkgTypeHours = null;
                }
                updateLiveDataRegistration(5, modelBkgTypeHours);
                if (modelBkgTypeHours != null) {
                    modelBkgTypeHours.getValue();
                }
            } else {
                modelBkgTypeHours = null;
            }
        } else {
            // With no bit in the low byte set there is nothing to read, and every view update
            // below is skipped as well.
            modelBkgTypeHours = null;
            modelPromptTarget = null;
            amount = null;
            endDate = null;
            title = null;
            modelTextTypeTitle = null;
            modelBkgTypeTitle = null;
            modelTextTypeHours = null;
        }
        // Listeners and watchers are attached only on a full rebind; a new model needs no
        // reattachment because they read mViewModel when each event happens.
        if ((dirtyFlags & 0x80L) != 0) {
            // The save button takes the add handler (source 6) and the cancel button the cancel
            // handler (source 5).
            saveButton.setOnClickListener(mAddChallengeListener);
            cancelButton.setOnClickListener(mCancelListener);
            TextViewBindingAdapter.setTextWatcher(this.titleInput, null, null, null, titleListener);
            TextViewBindingAdapter.setTextWatcher(this.descriptionInput, null, null, null, amountListener);
            startDateLabel.setOnClickListener(mCalendarListener);
            imageView.setOnClickListener(mInfoListener);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.typeSpinner, null, null, frequencyListener);
            descriptionLabel.setOnClickListener(mTypeHoursListener);
            helpLabel.setOnClickListener(mTypeTitleListener);
        }
        // Runs only on a new model or a full rebind, so the inputs are overwritten then and at no
        // other time.
        if ((dirtyFlags & 0xc0L) != 0) {
            TextViewBindingAdapter.setText(this.titleInput, title);
            TextViewBindingAdapter.setText(this.descriptionInput, amount);
            AdapterViewBindingAdapter.setSelectedItemPosition(this.typeSpinner, frequency);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.startDateLabel, endDate);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // A null LiveData is passed straight on; how an empty value is shown is up to
            // ViewBindingsKt.
            ViewBindingsKt.bindTextResource(this.dateLabel, modelPromptTarget);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // descriptionLabel takes its background from bit 0x20 and its text colour from 0x4;
            // helpLabel likewise takes them from 0x2 and 0x8.
            ViewBindingsKt.bindBackgroundResource(this.descriptionLabel, modelBkgTypeHours);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            ViewBindingsKt.bindTextColor(this.descriptionLabel, modelTextTypeHours);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            ViewBindingsKt.bindBackgroundResource(this.helpLabel, modelBkgTypeTitle);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            ViewBindingsKt.bindTextColor(this.helpLabel, modelTextTypeTitle);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        AddChallengeViewModel viewModelLocal = this.mViewModel;
        // Each case uses the model read at click time, and a click while no model is set does
        // nothing.
        switch (sourceId)
        {
            case 1: {
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModelLocal) != null;
                if (viewModelJavaLangObjectNull) {
                    viewModelLocal.onClickInfo();
                }
                break;
            }
            case 2: {
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModelLocal) != null;
                if (viewModelJavaLangObjectNull) {
                    viewModelLocal.onClickTypeNumberHours();
                }
                break;
            }
            case 3: {
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModelLocal) != null;
                if (viewModelJavaLangObjectNull) {
                    viewModelLocal.onClickTypeTitleSelected();
                }
                break;
            }
            case 4: {
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModelLocal) != null;
                if (viewModelJavaLangObjectNull) {
                    viewModelLocal.onClickCalendar();
                }
                break;
            }

            case 5: {
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModelLocal) != null;
                if (viewModelJavaLangObjectNull) {
                    viewModelLocal.onClickCancel();
                }
                break;
            }

            case 6: {
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModelLocal) != null;
                if (viewModelJavaLangObjectNull) {
                    viewModelLocal.onClickAddChallenge();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
