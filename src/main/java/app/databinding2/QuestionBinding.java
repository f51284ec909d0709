/*
 * Connects a question page layout to a QuestionViewModel and a QuestionItemsAdapter. The adapter
 * goes to the RecyclerView, and the title and description of the current question, taken from the
 * view model's StateFlow, go to two text views. Each change sets a bit in dirtyFlags: 0x1 for a
 * new state value, 0x2 a new presenter, 0x4 a new view model and 0x8 a full invalidation.
 * executeBindings then applies only the parts those bits reach. The StateFlow is registered as
 * local field 0, so each emission comes back through onFieldChange and onStateChanged, which set
 * 0x1 and lead to another pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.flow.StateFlow;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.records.binding.ViewBindingsKt;
import app.model.Category;
import questionnaire.QuestionItemsAdapter;
import app.onboarding.state.QuestionState;

import velvitro.reader_kotlin.ui.onboarding.viewmodel.QuestionViewModel;

public class QuestionBinding extends FragmentQuestionBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because no view is found by id: the root in slot 0 and the three bound views in slots 1
     * to 3 are located by their tags.
     */
    private static final SparseIntArray viewIdsMap = null;
    // bit set of bindings waiting to be executed
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public QuestionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdsMap));
    }
    private QuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the StateFlow slot; slot 3 holds the list, slot 2 the subtitle and slot
        // 1 the title.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.questionList.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingClassId) {
        switch (localFieldId) {
            case 0: {
                return onStateChanged((StateFlow<QuestionState>) variable, bindingClassId);
            }
        }
        return false;
    }
    private boolean onStateChanged(StateFlow<QuestionState> viewModelState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        QuestionItemsAdapter presenter = this.mPresenter;
        QuestionViewModel viewModel = this.mViewModel;
        boolean subtitleVisible = false;
        java.lang.String viewModelStateValueQuestionGetSubtitle = null;
        java.lang.String viewModelStateValueQuestionGetTitle = null;

        // 0xd is 0x1 | 0x4 | 0x8: the texts depend on the state value and the view model but not
        // on the presenter, so setPresenter alone (0x2) skips this block.
        if ((dirtyFlags & 0xdL) != 0) {
                StateFlow<QuestionState> viewModelState = null;
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Runs on every such pass, so a replaced view model moves the observation to its
                // own StateFlow, and a null view model drops the observation.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelState);

                QuestionState viewModelStateValue = null;
                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateValue = viewModelState.getValue();
                }

                Category viewModelStateValueQuestion = null;
                if (viewModelStateValue != null) {
                    // read viewModel.state.getValue().question
                    viewModelStateValueQuestion = viewModelStateValue.getQuestion();
                }

                // A null view model, state or question leaves both strings null, and those nulls
                // are then passed to both setText calls.
                if (viewModelStateValueQuestion != null) {
                    viewModelStateValueQuestionGetTitle = viewModelStateValueQuestion.getTitle();
                    viewModelStateValueQuestionGetSubtitle = viewModelStateValueQuestion.getDescription();
                }

                // Example: a description of "" gives subtitleEmpty true, so false is passed to
                // setVisible; a description of "Pick one" passes true.
                boolean subtitleEmpty = false;
                if (viewModelStateValueQuestionGetSubtitle != null) {
                    subtitleEmpty = viewModelStateValueQuestionGetSubtitle.isEmpty();
                }
                // a missing subtitle still counts as visible
                subtitleVisible = !subtitleEmpty;
        }
        // 0xa is 0x2 | 0x8, so the adapter is set again only for a new presenter or a full
        // invalidation, never for a state emission.
        if ((dirtyFlags & 0xaL) != 0) {
            this.questionList.setAdapter(presenter);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelStateValueQuestionGetSubtitle);
            ViewBindingsKt.setVisible(this.subtitleText, subtitleVisible);
            TextViewBindingAdapter.setText(this.titleText, viewModelStateValueQuestionGetTitle);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * notifyPropertyChanged(1) uses the same id that setVariable maps to the presenter, just as 8
     * is the view model's id in setViewModel.
     */
    @Override
    public void setPresenter(QuestionItemsAdapter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(QuestionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 == variableId) {
            setPresenter((QuestionItemsAdapter) variable);
        } else if (8 == variableId) {
            setViewModel((QuestionViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
