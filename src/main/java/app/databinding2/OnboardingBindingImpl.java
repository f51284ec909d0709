/*
 * Binds an onboarding questionnaire screen to an OnboardingViewModel and a QuestionPagerAdapter.
 * The view model's state StateFlow is observed as local field 0, and each emission sets a dirty
 * bit. The next executeBindings then reads the current OnboardingUiState and maps its flags and
 * counts onto visibility, enabled state, alpha and two page-number texts. The pager adapter is
 * applied under its own dirty bit, and click listeners are attached only on a full invalidation.
 * Clicks from six views come back through onItemClick with a source id that selects the view model
 * action.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class OnboardingBindingImpl extends ActivityOnBoardingBinding implements app.listeners.ItemClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Ten views that carry no expressions are found by id into
        // slots 13 to 22, and slots 0 to 12 are filled from the layout's binding tags, giving 23
        // slots.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.cra.R.id.clMain, 13);
        sViewsWithIds.put(es.velvitro.cra.R.id.clHeader, 14);
        sViewsWithIds.put(es.velvitro.cra.R.id.lyPageCounter, 15);
        sViewsWithIds.put(es.velvitro.cra.R.id.tvCenter, 16);
        sViewsWithIds.put(es.velvitro.cra.R.id.tsProgress, 17);
        sViewsWithIds.put(es.velvitro.cra.R.id.tvUser, 18);
        sViewsWithIds.put(es.velvitro.cra.R.id.tvMessage, 19);
        sViewsWithIds.put(es.velvitro.cra.R.id.guideline_1, 20);
        sViewsWithIds.put(es.velvitro.cra.R.id.guideline_2, 21);
        sViewsWithIds.put(es.velvitro.cra.R.id.clNavigationBottom, 22);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Bits: 0x1 means the state flow emitted, 0x2 a new pager adapter, 0x4 a new view model and
     * 0x8 a full invalidation. The field starts as all ones, so the binding stays dirty until the
     * constructor's invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;

    public OnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private OnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (velvitro.reader.utils.widgets.ButtonView) bindings[9]
            , (velvitro.reader.utils.widgets.ButtonView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (com.warkiz.tickseekbar.TickSeekBar) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            );
        // Clears the binding markers that mapBindings matched on these views.
        this.buttonFirst.setTag(null);
        this.buttonSecond.setTag(null);
        this.layoutSecond.setTag(null);
        this.layoutFifth.setTag(null);
        this.imageClose.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleText.setTag(null);
        this.textFirst.setTag(null);
        this.textThird.setTag(null);
        this.textFourth.setTag(null);
        this.textFifth.setTag(null);
        this.pager.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.listeners.ItemClickListener(this, 1);
        // Each listener carries the source id that onItemClick switches on. Id 1 on imageClose
        // calls clickClose, 4 on buttonFirst calls confirmResponses, 2 on buttonSecond calls
        // clickStart, 6 on subtitleText calls clickContinue, 3 on textThird calls skipOnboarding
        // and 5 on textFourth calls clickReturn. Field numbers and ids differ, so match listeners
        // by id.
        mCallback2 = new app.listeners.ItemClickListener(this, 5);
        mCallback3 = new app.listeners.ItemClickListener(this, 4);
        mCallback4 = new app.listeners.ItemClickListener(this, 6);
        mCallback5 = new app.listeners.ItemClickListener(this, 2);
        mCallback6 = new app.listeners.ItemClickListener(this, 3);
        // Must run after the listeners are built, because the 0x8 pass it schedules attaches them
        // to the views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 on its own selects every section of executeBindings: the listeners, the
                // state-derived block under mask 0xd and the pager under mask 0xa.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the StateFlow registered in executeBindings; any other local field id
                // is ignored.
                return onChangeViewModelState((kotlinx.coroutines.flow.StateFlow<app.onboarding.state.OnboardingUiState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(kotlinx.coroutines.flow.StateFlow<app.onboarding.state.OnboardingUiState> ViewModelState, int fieldId) {
        // fieldId 0 means the observed value itself changed. Returning true makes the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void bindState(questionnaire.QuestionPagerAdapter state) {
        // Only the pager section, under mask 0xa, reacts to bit 0x2, so replacing the adapter
        // leaves the rest of the screen untouched.
        this.onboardingState = state;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void bindViewModel(velvitro.reader_kotlin.ui.onboarding.viewmodel.OnboardingViewModel viewModel) {
        // Bit 0x4 falls inside mask 0xd, so a new view model makes the next pass read its state
        // flow, register it for observation and recompute every state-driven view.
        this.onboardingViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsContinueEnabled = false;
        boolean viewModelIsFirst = false;
        int viewModelCurrentQuestion = 0;
        boolean viewModelShowFinishScreen = false;
        java.lang.String viewModelNumberShowPage = null;
        java.lang.String viewModelCurrentPage = null;
        kotlinx.coroutines.flow.StateFlow<app.onboarding.state.OnboardingUiState> viewModelState = null;
        float viewModelIsLastQuestionAlpha = 0.0F;
        java.util.List<app.model.Category> ViewModelStateGetCategories = null;
        int viewModelNumberOfQuestionsToShow = 0;
        boolean viewModelIsLastQuestion = false;
        boolean viewModelShowLoading = false;
        boolean viewModelTimestampEnabled = false;
        // Both variables are read into locals once, so the whole pass uses one pair of values even
        // if a setter runs during it.
        questionnaire.QuestionPagerAdapter state = this.onboardingState;
        velvitro.reader_kotlin.ui.onboarding.viewmodel.OnboardingViewModel viewModel = this.onboardingViewModel;
        boolean viewModelShowIntro = false;
        app.onboarding.state.OnboardingUiState viewModelStateValue = null;

        // Entered when the flow emitted, the view model changed or everything was invalidated.
        // With a null view model or a null state value every flag stays false and both counters
        // fall back: current page 0 shows "01", and no question list also shows "01".
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
            // Registers this flow, or null, as local field 0 and replaces any flow from an earlier
            // view model, so later emissions reach onFieldChange.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateValue = viewModelState.getValue();
                }


                // The variable names do not match the getters they hold. showSave drives
                // buttonFirst, showContinue the visibility of subtitleText, showReturn textFourth,
                // and showLoading loadingView. enableContinue drives the enabled state and alpha
                // of subtitleText, currentPage the first counter, showQuestions layoutSecond,
                // showIntro layoutFifth, and questions the total.
                if (viewModelStateValue != null) {
                    // read viewModel.state.getValue().getShowSave()
                    viewModelShowFinishScreen = viewModelStateValue.getShowSave();
                    // read viewModel.state.getValue().getShowContinue()
                    viewModelTimestampEnabled = viewModelStateValue.getShowContinue();
                    // read viewModel.state.getValue().getShowReturn()
                    viewModelShowLoading = viewModelStateValue.getShowReturn();
                    // read viewModel.state.getValue().getShowLoading()
                    viewModelIsContinueEnabled = viewModelStateValue.getShowLoading();
                    // read viewModel.state.getValue().getEnableContinue()
                    viewModelIsLastQuestion = viewModelStateValue.getEnableContinue();
                    // read viewModel.state.getValue().getCurrentPage()
                    viewModelNumberOfQuestionsToShow = viewModelStateValue.getCurrentPage();
                    // read viewModel.state.getValue().getShowQuestions()
                    viewModelIsFirst = viewModelStateValue.getShowQuestions();
                    // read viewModel.state.getValue().getShowIntro()
                    viewModelShowIntro = viewModelStateValue.getShowIntro();
                    // read viewModel.state.getValue().getQuestions()
                    ViewModelStateGetCategories = viewModelStateValue.getQuestions();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelIsLastQuestion) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Dims the continue text (subtitleText) to 38% opacity until the question may be left,
            // and shows it fully opaque once continue is enabled.
            viewModelIsLastQuestionAlpha = viewModelIsLastQuestion ? 1.0F : 0.38F;

                // read viewModel.state.getValue().getCurrentPage() + 1
                viewModelCurrentQuestion = (viewModelNumberOfQuestionsToShow) + 1;

            // Both counters are zero-padded to two digits. Current page 2 becomes 3 and then "03",
            // and 9 questions give a total of 10, shown as "10". Values of 100 or more print in
            // full.
            viewModelCurrentPage = java.lang.String.format("%02d", java.lang.Integer.valueOf(viewModelCurrentQuestion));
            // read viewModel.state.getValue().getQuestions().size() + 1
            viewModelNumberShowPage = java.lang.String.format("%02d", java.lang.Integer.valueOf((ViewModelStateGetCategories != null ? ViewModelStateGetCategories.size() : 0) + 1));
        }
        // Runs only on a full invalidation, which the constructor triggers, so the listeners are
        // attached once and not again on each state change.
        if ((dirtyFlags & 0x8L) != 0) {

                this.buttonFirst.setOnClickListener(mCallback3);
                this.buttonSecond.setOnClickListener(mCallback5);
                this.imageClose.setOnClickListener(mCallback1);
                this.subtitleText.setOnClickListener(mCallback4);
                this.textThird.setOnClickListener(mCallback6);
                this.textFourth.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0) {

                app.records.binding.ViewBindingsKt.setVisible(this.buttonFirst, viewModelShowFinishScreen);
                app.records.binding.ViewBindingsKt.setVisible(this.layoutSecond, viewModelIsFirst);
                app.records.binding.ViewBindingsKt.setVisible(this.layoutFifth, viewModelShowIntro);
                app.records.binding.ViewBindingsKt.setVisible(this.loadingView, viewModelIsContinueEnabled);
                // The continue text is enabled only when continue is; its visibility is set
                // separately from the showContinue flag.
                this.subtitleText.setEnabled(viewModelIsLastQuestion);
                app.records.binding.ViewBindingsKt.setVisible(this.subtitleText, viewModelTimestampEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFirst, viewModelCurrentPage);
                app.records.binding.ViewBindingsKt.setVisible(this.textFourth, viewModelShowLoading);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFifth, viewModelNumberShowPage);
            // View.setAlpha exists only from API level 11, so older builds skip the dimming while
            // the enabled state still applies.
            if (getBuildSdkInt() >= 11) {

                    this.subtitleText.setAlpha(viewModelIsLastQuestionAlpha);
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

                // Also runs with a null adapter, which clears the pager's adapter when
                // bindState(null) is called.
                this.pager.setAdapter(state);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull2 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull3 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull4 = false;
        // viewModel
        velvitro.reader_kotlin.ui.onboarding.viewmodel.OnboardingViewModel viewModel = this.onboardingViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull5 = false;


        // The view model is read when the click happens, not when the views were bound, so clicks
        // after bindViewModel reach the new model. With no view model, or an unknown source id,
        // the click does nothing.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.clickClose();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {




                    viewModel.clickStart();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {




                    viewModel.skipOnboarding();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull3 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull3) {




                    viewModel.confirmResponses();
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull4 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull4) {




                    viewModel.clickReturn();
                }
                break;
            }
            case 6: {
                viewModelJavaLangObjectNull5 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull5) {




                    viewModel.clickContinue();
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
