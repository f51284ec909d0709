/*
 * Keeps one settings row's visibility in step with a StateFlow<Boolean> taken from
 * SettingsViewModel, and otherwise only hands the mapped views to the base binding. Changes arrive
 * three ways, each followed by a rebind request: setViewModel ORs in bit 2, an emission of the
 * observed flow reaches onFieldChange and ORs in bit 1, and invalidateAll overwrites the word with
 * bit 4. executeBindings takes and clears the bits under the lock, re-reads the flow from the
 * current view model, re-registers it as local field 0 and writes its unboxed value to rowThird.
 * The flag word is the only shared mutable state, and it is always touched inside
 * synchronized(this).
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import es.velvitro.cra.R;

import kotlinx.coroutines.flow.StateFlow;

import app.records.binding.ViewBindingsKt;

import velvitro.reader.utils.widgets.ItemRowWithIcon;
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsViewModel;

/**
 * Binds the visibility of the third row to a boolean flow on the view model.
 */
public class FragmentSettingsBindingLargeImpl extends FragmentSettingsBinding {

    /**
     * No layouts are included here, so this stays null and mapBindings builds no nested binding.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Filled once in the static block; mapBindings uses it to put each id-bearing view into the
     * slot given as its value.
     */
    private static final SparseIntArray viewIds;

    static {
        includes = null;
        viewIds = new SparseIntArray();
        // Slot 1 (the third row) is not listed; it is found by tag and is the only bound view.
        viewIds.put(R.id.panelLeft, 2);
        viewIds.put(R.id.item_row_bookshelves, 3);
        viewIds.put(R.id.item_row_language, 4);
        viewIds.put(R.id.item_row_screen, 5);
        viewIds.put(R.id.item_recommendation, 6);
        viewIds.put(R.id.info_about, 7);
        viewIds.put(R.id.settingContainer, 8);
    }

    private final ConstraintLayout rootLayout5;
    /**
     * Bits 1, 2 and 4 are set by the flow handler, setViewModel and invalidateAll; the -1 from the
     * constructor is overwritten when invalidateAll runs.
     */
    private long dirtyFlags;

    public FragmentSettingsBindingLargeImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the slot count: root in 0, the tagged row in 1, and slots 2 to 8 from viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIds));
    }

    private FragmentSettingsBindingLargeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, id 0, which holds the visibility flow.
        super(bindingComponent, root, 1, (AppCompatTextView) bindings[7], (ItemRowWithIcon) bindings[6], (ItemRowWithIcon) bindings[3], (ItemRowWithIcon) bindings[1], (ItemRowWithIcon) bindings[4], (ItemRowWithIcon) bindings[5], (ConstraintLayout) bindings[2], (FrameLayout) bindings[8]);
        this.dirtyFlags = -1L;
        // Clearing the binding tag after mapping keeps the view from being mapped again.
        this.rowThird.setTag(null);
        this.rootLayout5 = (ConstraintLayout) bindings[0];
        this.rootLayout5.setTag(null);
        this.setRootTag(root);
        // Runs last, after every field is set, so the first bind finds all views; with no view
        // model yet, the row is hidden.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the flow registered in executeBindings with the same id.
                return onSettingsVisibleChanged((StateFlow<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 sets bit 1; other field ids are ignored.
     */
    private boolean onSettingsVisibleChanged(StateFlow<Boolean> holdsSettingsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 forces the flow to be fetched again from the new view model.
            this.dirtyFlags |= 2L;
        }
        // 5 is the same variable id that setVariable routes here.
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean viewModelValue = false;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Flag bits: 1 holds-settings flow, 2 view model, 4 invalidate all
        boolean dirtyFlagsAndViewModelVisible = (dirtyFlags & 7L) != 0L;
        SettingsViewModel viewModel = this.viewModel;
        StateFlow<Boolean> viewModelValue2 = null;
        // Example: after only setViewModel the word is 2, and 2 & 7 = 2, so the flow is fetched
        // from the new model.
        if (dirtyFlagsAndViewModelVisible) {
            if (viewModel != null) {
                viewModelValue2 = viewModel.isHoldsSettingsVisible();
            }
            // Registration with null drops any previous flow when there is no view model.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelValue2);
            // A null view model or null value unboxes to false, so the row is hidden.
            viewModelValue = safeUnbox(viewModelValue2 != null ? viewModelValue2.getValue() : null);
        }
        // On a pass with no bits set, the row keeps its current visibility.
        if (dirtyFlagsAndViewModelVisible)
            ViewBindingsKt.setVisible(this.rowThird, viewModelValue);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks everything dirty for a full rebind.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller this layout has no such variable.
        if (5 == variableId) {
            setViewModel((SettingsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
