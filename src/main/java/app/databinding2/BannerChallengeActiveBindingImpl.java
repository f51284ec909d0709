/*
 * Drives the active-challenge banner from a BannerChallengeActiveViewModel. Four LiveData values
 * are observed in slots 0 to 3, and each change sets its own dirty bit. executeBindings then
 * re-reads and re-binds only the views whose mask contains a set bit. setViewModel sets 0x10 and
 * invalidateAll sets 0x20, and every mask includes both, so either one refreshes all four views. A
 * badge tap goes through an ItemClickListener back into onItemClick, which forwards it to the view
 * model's onClickInfo.
 */
package app.databinding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.records.binding.TypedValues;
import app.records.binding.ViewBindingsKt;

import es.velvitro.cra.R;

import app.listeners.ItemClickListener;

/**
 * Binds the active-challenge banner to four LiveData values and forwards the badge click to the
 * view model.
 */
public class BannerChallengeActiveBindingImpl extends BannerChallengeActiveBinding implements ItemClickListener.ClickCallback {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id's slot must match the index the private constructor casts, so title at 11 becomes
     * the AppCompatTextView passed in sixth place.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 1 to 5 hold views the layout tags itself, so the id map starts at 6. The total of
        // 12 slots includes the root at slot 0.
        sViewsWithIds.put(R.id.clMain, 6);
        sViewsWithIds.put(R.id.crMain, 7);
        sViewsWithIds.put(R.id.ivBackground, 8);
        sViewsWithIds.put(R.id.tvPromptProgress, 9);
        sViewsWithIds.put(R.id.tvPromptDays, 10);
        sViewsWithIds.put(R.id.title, 11);
    }

    /**
     * Root view, held here because the superclass does not expose it.
     */
    private final ConstraintLayout rootLayout9;

    /**
     * Created once in the constructor and reused; it calls back into onItemClick.
     */
    private final android.view.View.OnClickListener mOnClickListener;

    /**
     * Dirty bits: 0x1 progressDescription, 0x2 title, 0x4 progressBarProgress, 0x8 daysRemaining,
     * 0x10 viewModel, 0x20 invalidateAll. -1 forces a full first pass.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills the array that the private constructor then unpacks by index.
     */
    public BannerChallengeActiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private BannerChallengeActiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Four local fields, one per observed LiveData. The index each one is registered under
        // must match the cases in onFieldChange.
        super(bindingComponent, root, 4

                , (androidx.cardview.widget.CardView) bindings[6]

                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]

                , (android.widget.ImageView) bindings[8]

                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]

                , (android.widget.ProgressBar) bindings[5]

                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]

                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]

                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]

                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]

                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]

                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]

        );
        // Tags are cleared only on views mapBindings found by tag; id-mapped views such as
        // ivBackground keep theirs.
        this.badgeImageView.setTag(null);
        this.rootLayout9 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout9.setTag(null);
        this.progressBar.setTag(null);
        this.subtitleView.setTag(null);
        this.counterView.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        // A single listener with id 1. onItemClick ignores the id because this is the only
        // clickable binding.
        mOnClickListener = new ItemClickListener(this, 1);
        // The -1 start value is replaced here by 0x20, which still reaches every block. The first
        // pass therefore registers all four observers and attaches the click listener.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes arriving during the run set
        // fresh bits for the next pass.
        long dirtyFlags = 0;
        // Locks on this, the same lock the onChange methods, setViewModel and invalidateAll take.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so a setViewModel call during this pass cannot mix two view
        // models within one pass; its 0x10 bit is handled next pass.
        velvitro.reader_kotlin.ui.challenges.viewmodels.BannerChallengeActiveViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<TypedValues> progressDescription = null;
        java.lang.String titleBannerValue = null;
        // Stays 0 when the view model is null, and bindProgress then receives target 0.
        int viewModelTarget = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> progressBarProgress = null;
        androidx.lifecycle.LiveData<TypedValues> daysRemaining = null;
        androidx.lifecycle.LiveData<java.lang.String> title = null;
        java.lang.Integer adapterIntInteger = null;

        // 0x3f covers every bit. Each inner mask pairs one LiveData bit with the viewModel and
        // invalidate bits. For example, 0x31 = 0x1 | 0x10 | 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: a title change alone sets 0x2. Because 0x2 & 0x31 is 0, this block is
            // skipped and progressDescription stays null. The counterView update below is guarded
            // by 0x31 too, so it is skipped as well.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    progressDescription = viewModel.getProgressDescription();
                }
                // Registration happens even when the view model is null, so the slot drops any
                // LiveData observed before.
                updateLiveDataRegistration(0, progressDescription);

                if (progressDescription != null) {
                    // read viewModel.getProgressDescription().getValue()
                    progressDescription.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    title = viewModel.getTitle();
                }
                updateLiveDataRegistration(1, title);

                if (title != null) {
                    // read viewModel.getTitle().getValue()
                    titleBannerValue = title.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // The target is a plain value, not observed. It is refreshed only when
                    // progress, the view model or invalidateAll is dirty.
                    viewModelTarget = viewModel.getTarget();
                    // Fetched together with the target under the same mask, so the two are
                    // refreshed on the same passes.
                    progressBarProgress = viewModel.getProgressBarProgress();
                }
                updateLiveDataRegistration(2, progressBarProgress);

                if (progressBarProgress != null) {
                    // read viewModel.getProgressBarProgress().getValue()
                    adapterIntInteger = progressBarProgress.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    daysRemaining = viewModel.getDaysRemaining();
                }
                updateLiveDataRegistration(3, daysRemaining);

                if (daysRemaining != null) {
                    // read viewModel.getDaysRemaining().getValue()
                    daysRemaining.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The listener is attached only on invalidateAll (0x20). Setting a view model does not
            // reattach it.
            this.badgeImageView.setOnClickListener(mOnClickListener);
        }
        // Each view update below reuses the mask of the block that loaded its locals, so a view is
        // never bound with the null defaults of a skipped block.
        if ((dirtyFlags & 0x34L) != 0) {

            // The LiveData object itself is passed, not its value, so the adapter reads the
            // current value itself.
            ViewBindingsKt.bindProgress(this.progressBar, progressBarProgress, viewModelTarget);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Receives the LiveData itself, or null when the view model is null.
            ViewBindingsKt.bindStringFormat(this.subtitleView, daysRemaining);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            ViewBindingsKt.bindStringFormat(this.counterView, progressDescription);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // With a null title or a null view model, actionView receives null text.
            TextViewBindingAdapter.setText(this.actionView, titleBannerValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits are checked, since it has no included bindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns false once a pass has cleared the bits and no change has arrived since.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the 0x20 bit is set, yet every 0x3f-masked block still runs, because each inner
            // mask includes 0x20.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases match the indexes used in updateLiveDataRegistration.
        switch (localFieldId) {
            case 0:
                return onChangeProgressDescription((androidx.lifecycle.LiveData<TypedValues>) object, fieldId);
            case 1:
                return onChangeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeProgressBarProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3:
                return onChangeDaysRemaining((androidx.lifecycle.LiveData<TypedValues>) object, fieldId);
        }
        // Unknown slots report no change, so nothing is rebound.
        return false;
    }

    private boolean onChangeProgressDescription(androidx.lifecycle.LiveData<TypedValues> ProgressDescription, int fieldId) {
        // Field id 0 means the whole LiveData value changed. Any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                // 0x1 alone reaches only the 0x31 blocks, so counterView refreshes and nothing
                // else does.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Refreshes only actionView, through the 0x32 blocks.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgressBarProgress(androidx.lifecycle.LiveData<java.lang.Integer> ProgressBarProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Rebinds the progress bar and re-reads the target, through the 0x34 blocks.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDaysRemaining(androidx.lifecycle.LiveData<TypedValues> DaysRemaining, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Refreshes only subtitleView, through the 0x38 blocks.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.challenges.viewmodels.BannerChallengeActiveViewModel viewModel) {
        // Assigned before the bit is set, so the pass the bit triggers sees the new view model.
        this.viewModel = viewModel;
        synchronized (this) {
            // Marks every view-model-derived block dirty through the 0x10 bit contained in each
            // mask.
            mDirtyFlags |= 0x10L;
        }
        // 5 is the generated id of the viewModel property.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // Read into a local once, so the null check and the call use the same reference.
        velvitro.reader_kotlin.ui.challenges.viewmodels.BannerChallengeActiveViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // Clicks that arrive before a view model is set do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // The click position and view are not passed on; onClickInfo takes no arguments.
            viewModel.onClickInfo();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, so callers can tell the variable was not taken.
        if (5 == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.challenges.viewmodels.BannerChallengeActiveViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
