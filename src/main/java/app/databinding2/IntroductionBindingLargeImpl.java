/*
 * Keeps the introduction screen's views in step with an IntroductionViewModel through a dirty-bit
 * scheme. LiveData change callbacks and setViewModel set bits, and executeBindings copies and
 * clears them, re-reads only the LiveData whose masks match, re-registers observers and then
 * writes text, content descriptions, progress and click listeners. dirtyFlags is the shared state,
 * and every access to it is under the object lock. The action button's click comes back through
 * ItemClickListener to onItemClick, which reads the model's URL at click time. The cover image's
 * click goes through one reusable IntroductionClickListener bound to the current model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import es.velvitro.cra.R;

import app.records.binding.ViewBindingsKt;
import app.listeners.ItemClickListener;
import app.listeners.ItemClickListener.ClickCallback;
import velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel;

/**
 * Binds the introduction screen to an IntroductionViewModel and also acts as the click callback
 * for the action button.
 */
public class IntroductionBindingLargeImpl extends IntroductionBinding implements ClickCallback {
    /**
     * Null because the layout includes no other binding layouts; mapBindings receives it together
     * with sViewsWithIds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the image has an id lookup; the other views are found through layout tags.
        sViewsWithIds.put(R.id.image, 6);
    }

    /**
     * Created once in the constructor and attached to actionButton only on passes with bit 64,
     * routing clicks into onItemClick with id 1.
     */
    private final View.OnClickListener clickListener;
    /**
     * Created lazily on the first pass that has a model, then reused, so the cover image keeps one
     * listener object across model changes.
     */
    private IntroductionClickListener clickListenerHolder;
    /**
     * All bits start set, so the first executeBindings refreshes everything before any
     * setViewModel call.
     */
    private long dirtyFlags = -1;

    /**
     * Public entry for an inflated root; mapBindings fills the slot array that the private
     * constructor casts into typed views.
     */
    public IntroductionBindingLargeImpl(DataBindingComponent bindingComponent, View root) {
        // 7 slots: root at 0, tagged views at 1 to 5, image at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private IntroductionBindingLargeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 5 matches the five LiveData observed in onFieldChange.
        super(bindingComponent, root, 5, (AppCompatImageView) bindings[2], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[6], (AppCompatButton) bindings[5], (ProgressBar) bindings[1], (AppCompatTextView) bindings[4]);
        // Clearing the tags that mapBindings used to find the views keeps them from being matched
        // again; the root is then tagged with this binding.
        this.coverImage.setTag(null);
        this.root.setTag(null);
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        this.progressBar.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // Id 1 is passed back as the position in onItemClick; this binding has only this one
        // listener.
        this.clickListener = new ItemClickListener(this, 1);
        // Sets the flags to 64 and requests a rebind, so the first pass re-reads every field; with
        // no model yet the texts bind to null LiveData and the bar gets 0.
        invalidateAll();
    }

    /**
     * Each onChange handler sets one dirty bit: description 1, hyperlink content 2, button text 4,
     * header 8, progress 16. fieldId 0 means the LiveData value itself changed.
     */
    private boolean onChangeViewModelDescription(LiveData<String> liveData, int fieldId) {
        // Only fieldId 0 counts as a value change; returning false tells the base class not to
        // schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelHeader(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelHyperlinkButtonText(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelHyperlinkContent(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelProgressBar(LiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Called by the base class when a LiveData registered under localFieldId emits; a true result
     * leads to a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId must match the index used in updateLiveDataRegistration within
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDescription((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelHyperlinkContent((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelHyperlinkButtonText((LiveData) object, fieldId);
            case 3:
                return onChangeViewModelHeader((LiveData) object, fieldId);
            case 4:
                return onChangeViewModelProgressBar((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(IntroductionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 32 marks the view model as replaced, so every value derived from it gets
            // re-read.
            this.dirtyFlags |= 32;
        }
        // 5 is the property id of the viewModel variable, the same one used by
        // ChallengesHistoryBinding.
        notifyPropertyChanged(5);
        // requestRebind schedules executeBindings rather than running it here, so several bit
        // changes before the pass are handled in one pass.
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The model is read at click time, so a click after setViewModel(null) does nothing; the
        // position argument is ignored.
        IntroductionViewModel vm = this.mViewModel;
        // No view model or no URL LiveData means the click does nothing; a null URL value is still
        // passed to navigateTo.
        if ((vm != null ? 1 : 0) != 0) {
            // urlLink is never registered as an observed field, so its changes cause no rebind;
            // only its value at the moment of the click is used.
            LiveData<String> urlLink = vm.getUrlLink();
            if ((urlLink == null ? 0 : 1) != 0) {
                vm.navigateTo(view, urlLink.getValue());
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so changes arriving during execution
            // trigger another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IntroductionViewModel viewModel = this.mViewModel;
        // Stays null when the model is null or bits 32 and 64 are clear; in the null-model case it
        // clears the cover image listener below.
        IntroductionClickListener viewModelOnCloseView = null;
        String descriptionViewModelValue = null;
        String hyperlinkButtonTextViewModelValue = null;
        String headerViewModelValue = null;
        String hyperlinkContentViewModelValue = null;
        int viewModelProgressBarValue = 0;
        LiveData<String> viewModelDescription = null;
        LiveData<String> viewModelHeader = null;
        LiveData<String> viewModelHyperlinkButtonText = null;
        LiveData<String> viewModelHyperlinkContent = null;
        LiveData<Integer> viewModelProgressBar = null;
        // 127 covers bits 1 through 64; with no bit set nothing is read.
        if ((127 & dirtyFlags) != 0) {
            // Each mask combines its field bit with 32 (new view model) and 64 (invalidateAll);
            // description: 1 + 32 + 64 = 97.
            if ((dirtyFlags & 97) != 0) {
                if (viewModel != null) {
                    viewModelDescription = viewModel.getDescription();
                }
                // Re-registering with null drops the observer for the previous model's LiveData.
                updateLiveDataRegistration(0, viewModelDescription);
                if (viewModelDescription != null) {
                    descriptionViewModelValue = viewModelDescription.getValue();
                }
            }
            // Example: a new hyperlink content value gives flags 2; 2 & 98 is nonzero, so only
            // this block and the matching content description write run, and every other view
            // keeps its earlier state.
            if ((dirtyFlags & 98) != 0) {
                if (viewModel != null) {
                    viewModelHyperlinkContent = viewModel.getHyperlinkContent();
                }
                updateLiveDataRegistration(1, viewModelHyperlinkContent);
                if (viewModelHyperlinkContent != null) {
                    hyperlinkContentViewModelValue = viewModelHyperlinkContent.getValue();
                }
            }
            if ((dirtyFlags & 100) != 0) {
                if (viewModel != null) {
                    viewModelHyperlinkButtonText = viewModel.getHyperlinkButtonText();
                }
                updateLiveDataRegistration(2, viewModelHyperlinkButtonText);
                if (viewModelHyperlinkButtonText != null) {
                    hyperlinkButtonTextViewModelValue = viewModelHyperlinkButtonText.getValue();
                }
            }
            if ((dirtyFlags & 104) != 0) {
                if (viewModel != null) {
                    viewModelHeader = viewModel.getHeader();
                }
                updateLiveDataRegistration(3, viewModelHeader);
                if (viewModelHeader != null) {
                    headerViewModelValue = viewModelHeader.getValue();
                }
            }
            if ((dirtyFlags & 112) != 0) {
                if (viewModel != null) {
                    viewModelProgressBar = viewModel.getProgressBar();
                }
                updateLiveDataRegistration(4, viewModelProgressBar);
                // safeUnbox turns a missing or null Integer into 0, so the bar resets to 0.
                viewModelProgressBarValue = safeUnbox(viewModelProgressBar != null ? viewModelProgressBar.getValue() : null);
            }
            // The holder is reused across rebinds; withModel only swaps the target model.
            if ((dirtyFlags & 96) != 0 && viewModel != null) {
                if (this.clickListenerHolder == null) {
                    this.clickListenerHolder = new IntroductionClickListener();
                }
                viewModelOnCloseView = this.clickListenerHolder.withModel(viewModel);
            }
        }
        // Writes happen outside the read block, only for masks whose bits were set; passing null
        // removes any earlier cover image listener.
        if ((dirtyFlags & 96) != 0) {
            this.coverImage.setOnClickListener(viewModelOnCloseView);
        }
        if ((dirtyFlags & 104) != 0) {
            // Content descriptions are set only when the build SDK is 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.titleText.setContentDescription(headerViewModelValue);
            }
            // bindText receives the LiveData itself rather than the value read above, which only
            // feeds the content description.
            ViewBindingsKt.bindText(this.titleText, viewModelHeader);
        }
        // Bit 64 is set only by invalidateAll, so the fixed listener is attached once per full
        // invalidation.
        if ((dirtyFlags & 64) != 0) {
            // Bit 32 alone does not reach this, so replacing the model keeps the same button
            // listener; the listener reads the current model on each click.
            this.actionButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 100) != 0) {
            ViewBindingsKt.bindText(this.actionButton, viewModelHyperlinkButtonText);
        }
        // The button's content description comes from hyperlinkContent, while its visible text
        // comes from hyperlinkButtonText.
        if ((dirtyFlags & 98) != 0 && getBuildSdkInt() >= 4) {
            this.actionButton.setContentDescription(hyperlinkContentViewModelValue);
        }
        if ((dirtyFlags & 112) != 0) {
            // A null model or null value writes 0 here because of the safeUnbox above.
            this.progressBar.setProgress(viewModelProgressBarValue);
        }
        if ((dirtyFlags & 97) != 0) {
            ViewBindingsKt.bindText(this.descriptionText, viewModelDescription);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the 64 left by the constructor until the
            // first pass clears it.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 only, not 127: the masks above already include bit 64, so every field is
            // refreshed.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    /**
     * One instance per binding; withModel retargets it, so the listener set on coverImage is not
     * reallocated for each model.
     */
    public static class IntroductionClickListener implements View.OnClickListener {
        private IntroductionViewModel viewModel;

        /**
         * Returns null for a null model, so the cover image gets no click listener at all.
         */
        public IntroductionClickListener withModel(IntroductionViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Only reachable after withModel returned this, so viewModel is non-null here.
            this.viewModel.onCloseView(view);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 5 is the only variable here; any other id returns false so the caller knows the value
        // was not taken.
        if (5 == variableId) {
            setViewModel((IntroductionViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
