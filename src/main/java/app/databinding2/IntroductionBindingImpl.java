/*
 * Binds an introduction screen to its view model. Five LiveData values (description, hyperlink
 * content, button text, header and progress) drive a description text, an action button, a title
 * and a progress bar. Taps on the cover image close the view, and taps on the action button open
 * the model's URL link. Each value has its own dirty bit from 0x1 to 0x10; setting the view model
 * sets 0x20 and invalidateAll sets 0x40. executeBindings takes the bits, re-reads and re-observes
 * only the values whose mask matches, and updates only the matching views. The constructor ends
 * with invalidateAll, so the first pass binds every view and attaches both click listeners.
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

import app.records.binding.ViewBindingsKt;
import app.listeners.ItemClickListener;
import es.velvitro.cra.R;

import velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel;

public class IntroductionBindingImpl extends IntroductionBinding implements ItemClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 6 of the bindings array is the plain image view, found by its id because no value
        // is bound to it.
        sViewsWithIds.put(R.id.image, 6);
    }

    /**
     * Click listener for the action button, attached only during a full rebind (bit 0x40).
     */
    private final View.OnClickListener mCallback;

    /**
     * Created on first use and then reused across rebinds; only the view model inside it is
     * swapped.
     */
    private CloseViewClickListener mCloseListener;

    // One bit per observed value still to be bound; -1 forces a full first bind.
    private long mDirtyFlags = -1L;

    public IntroductionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven views are mapped: indices 0 to 5 are the bound views, and index 6 is the image
        // found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private IntroductionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData slots, one for each case in onFieldChange.
        super(bindingComponent, root, 5
                , (AppCompatImageView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[3]
                , (AppCompatImageView) bindings[6]
                , (AppCompatButton) bindings[5]
                , (ProgressBar) bindings[1]
                , (AppCompatTextView) bindings[4]
        );
        this.coverImage.setTag(null);
        this.root.setTag(null);
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        this.progressBar.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        mCallback = new ItemClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Runs when the description LiveData emits; field id 0 sets bit 0x1, and returning true makes
     * the base class schedule a rebind.
     */
    private boolean onChangeModelDescription(LiveData<String> modelDescription, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }

        return false;
    }

    /**
     * Same pattern as the description handler, with bit 0x2; the button text, header and progress
     * handlers below use 0x4, 0x8 and 0x10.
     */
    private boolean onChangeModelHyperlinkContent(LiveData<String> modelHyperlinkContent, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }

        return false;
    }

    private boolean onChangeModelHyperlinkButtonText(LiveData<String> modelHyperlinkButtonText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }

        return false;
    }

    private boolean onChangeModelHeader(LiveData<String> modelHeader, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }

        return false;
    }

    private boolean onChangeModelProgressBar(LiveData<Integer> modelProgressBar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }

        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Marks every value dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 lies in every per-view mask (0x60 and 0x61 through 0x70), so assigning it alone
            // rebinds everything and reattaches the action button listener.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateLiveDataRegistration calls: 0 description, 1 hyperlink
        // content, 2 button text, 3 header, 4 progress.
        switch (localFieldId) {
            case 0:
                return onChangeModelDescription((LiveData<String>) object, fieldId);
            case 1:
                return onChangeModelHyperlinkContent((LiveData<String>) object, fieldId);
            case 2:
                return onChangeModelHyperlinkButtonText((LiveData<String>) object, fieldId);
            case 3:
                return onChangeModelHeader((LiveData<String>) object, fieldId);
            case 4:
                return onChangeModelProgressBar((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(IntroductionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        // 5 is the variable id that setVariable routes to this setter.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means an emission during this pass sets
        // new bits and causes another pass, instead of being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<String> modelDescription = null;
        String modelDescriptionValue = null;
        IntroductionViewModel viewModel = mViewModel;
        CloseViewClickListener viewModelOnCloseViewAndroidViewViewCloseListener = null;
        LiveData<String> modelHyperlinkContent = null;
        String modelHyperlinkContentValue = null;
        LiveData<String> modelHyperlinkButtonText = null;
        String modelHyperlinkButtonTextValue = null;
        int modelProgressBarValueUnboxed = 0;
        LiveData<String> modelHeader = null;
        String modelHeaderValue = null;
        LiveData<Integer> modelProgressBar = null;
        Integer modelProgressBarValue = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            // Each mask is one value bit plus 0x60. For example, a header emission sets only 0x8,
            // so only the 0x68 blocks run: the header is re-read, and the title text and its
            // content description are updated while the other views keep their state.
            if ((dirtyFlags & 0x61L) != 0) {

                    // read viewModel != null ? viewModel.getDescription() : null
                    modelDescription = viewModel != null ? viewModel.getDescription() : null;
                    // Re-registering slot 0 moves the observer from an earlier view model's
                    // LiveData to the current one; a null view model leaves the slot unobserved.
                    updateLiveDataRegistration(0, modelDescription);


                if (modelDescription != null) {
                    // read viewModel.description.getValue()
                    modelDescriptionValue = modelDescription.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // read viewModel != null ? viewModel.getHyperlinkContent() : null
                    modelHyperlinkContent = viewModel != null ? viewModel.getHyperlinkContent() : null;
                    updateLiveDataRegistration(1, modelHyperlinkContent);


                if (modelHyperlinkContent != null) {
                    // read viewModel.hyperlinkContent.getValue()
                    modelHyperlinkContentValue = modelHyperlinkContent.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    // read viewModel != null ? viewModel.getHyperlinkButtonText() : null
                    modelHyperlinkButtonText = viewModel != null ? viewModel.getHyperlinkButtonText() : null;
                    updateLiveDataRegistration(2, modelHyperlinkButtonText);


                if (modelHyperlinkButtonText != null) {
                    // read viewModel.hyperlinkButtonText.getValue()
                    modelHyperlinkButtonTextValue = modelHyperlinkButtonText.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    // read viewModel != null ? viewModel.getHeader() : null
                    modelHeader = viewModel != null ? viewModel.getHeader() : null;
                    updateLiveDataRegistration(3, modelHeader);


                if (modelHeader != null) {
                    // read viewModel.header.getValue()
                    modelHeaderValue = modelHeader.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    // read viewModel != null ? viewModel.getProgressBar() : null
                    modelProgressBar = viewModel != null ? viewModel.getProgressBar() : null;
                    updateLiveDataRegistration(4, modelProgressBar);


                if (modelProgressBar != null) {
                    // read viewModel.progressBar.getValue()
                    modelProgressBarValue = modelProgressBar.getValue();
                }

                // unboxed progress, 0 when there is no value
                modelProgressBarValueUnboxed = ViewDataBinding.safeUnbox(modelProgressBarValue);
            }
            // Only a new view model or a full rebind changes the close listener; with a null view
            // model the local stays null, and the cover image click is cleared below.
            if ((dirtyFlags & 0x60L) != 0) {

                // The lazily created listener is reused; withViewModel stores this model and
                // returns the same instance.
                if (viewModel != null) {
                    // read handler.onCloseView
                    viewModelOnCloseViewAndroidViewViewCloseListener = (mCloseListener == null) ? (mCloseListener = new CloseViewClickListener()) : mCloseListener;
                    // read (handler).withViewModel(viewModel)
                    viewModelOnCloseViewAndroidViewViewCloseListener = viewModelOnCloseViewAndroidViewViewCloseListener.withViewModel(viewModel);
                }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // A null listener removes any earlier click handling from the cover image.
            this.coverImage.setOnClickListener(viewModelOnCloseViewAndroidViewViewCloseListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // bindText receives the header LiveData itself; the value read above is used only for
            // the content description.
            ViewBindingsKt.bindText(this.titleText, modelHeader);

            if (getBuildSdkInt() >= 4) {

                // The content description is the header's current value, refreshed together with
                // the text on each header emission.
                this.titleText.setContentDescription(modelHeaderValue);
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {

            this.actionButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Like the title, the button text is given the LiveData rather than its value.
            ViewBindingsKt.bindText(this.actionButton, modelHyperlinkButtonText);
        }
        if ((dirtyFlags & 0x62L) != 0) {

                if (getBuildSdkInt() >= 4) {

                    // The action button's content description comes from the hyperlink content,
                    // not from its button text.
                    this.actionButton.setContentDescription(modelHyperlinkContentValue);
                }
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // A null progress value arrives here as 0.
            this.progressBar.setProgress(modelProgressBarValueUnboxed);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            ViewBindingsKt.bindText(this.descriptionText, modelDescription);
        }
    }

    @Override
    public final void onItemClick(int sourcePosition, View view) {
        // The view model and its URL link are read at click time; the link is not observed, so its
        // latest value is used whenever the tap happens, and nothing happens if either is null.
        IntroductionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            LiveData<String> viewModelUrlLink = (viewModel).getUrlLink();

            boolean viewModelUrlLinkJavaLangObjectNull = (viewModelUrlLink) != (null);
            if (viewModelUrlLinkJavaLangObjectNull) {

                (viewModel).navigateTo(view, viewModelUrlLink.getValue());
            }
        }
    }
    /**
     * Adapts a view click to onCloseView on the view model; the binding keeps one instance and
     * points it at the current view model.
     */
    public static class CloseViewClickListener implements View.OnClickListener{
        private IntroductionViewModel viewModel;

        /**
         * Returns null for a null model, so the caller sets no listener instead of one that would
         * call into a null model.
         */
        public CloseViewClickListener withViewModel(IntroductionViewModel value) {
            this.viewModel = value;
            if (this.viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            // Depends on withViewModel having stored a non-null model; the binding only attaches
            // the listener in that case.
            this.viewModel.onCloseView(view);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the view model id 5 is known; any other id returns false.
        if (5 == variableId) {
            setViewModel((IntroductionViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
