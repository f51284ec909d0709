/*
 * Ties one settings row's visibility to a StateFlow<Boolean> read from SettingsViewModel, and
 * otherwise only hands the mapped views to the base binding. mDirtyFlags is the shared state, and
 * it is always changed under synchronized(this). setViewModel ORs in 0b10, a flow emission
 * reported through onFieldChange ORs in 0b1, and invalidateAll overwrites the word with 0b100,
 * each followed by a rebind request. executeBindings swaps the flags out; if any bit was set, it
 * fetches the flow from the current model, re-registers it as local field 0 and writes its unboxed
 * value to rowThird.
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

import app.records.binding.ViewBindingsKt;
import kotlinx.coroutines.flow.StateFlow;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ItemRowWithIcon;
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsViewModel;

/**
 * Binds the settings screen. The only expression sets rowThird's visibility from a StateFlow on
 * the model.
 */
public class FragmentSettingsBindingSw720dpImpl extends FragmentSettingsBinding {

    /**
     * Null because the layout has no include tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 8 hold views that have ids but no expression. Slot 0 is the root and slot 1
        // is rowThird.
        sViewsWithIds.put(R.id.panelLeft, 2);
        sViewsWithIds.put(R.id.item_row_bookshelves, 3);
        sViewsWithIds.put(R.id.item_row_language, 4);
        sViewsWithIds.put(R.id.item_row_screen, 5);
        sViewsWithIds.put(R.id.item_recommendation, 6);
        sViewsWithIds.put(R.id.info_about, 7);
        sViewsWithIds.put(R.id.settingContainer, 8);
    }

    // dirty bits: 1 model.holdsSettingsVisible, 2 model, 4 invalidate all
    private long mDirtyFlags = -1L;
    /**
     * Root container from slot 0, kept only so its tag can be cleared.
     */
    private final ConstraintLayout mboundView0;

    public FragmentSettingsBindingSw720dpImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root, rowThird and the seven id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * fieldId 0 means the flow emitted a new value, so bit 1 is set and a rebind is requested.
     */
    private boolean onChangeModelHoldsSettingsVisible(StateFlow<Boolean> ModelHoldsSettingsVisible, int fieldId) {
        // Any other fieldId is ignored and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0b1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(SettingsViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            // 0b10 makes the next pass fetch the flow again, since the new model may expose a
            // different one.
            mDirtyFlags |= 0b10L;
        }
        // Property 5 is the view model's id, the same one setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a bit set while binding
            // runs is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingsViewModel model = this.viewModel;
        boolean holdsSettingsVisible = false;
        // 0b111 covers all three bits, so any change re-reads the flow and re-registers its
        // observer.
        long dirtyModel = dirtyFlags & 0b111L;
        if (dirtyModel != 0) {
            Boolean defaultValue = null;
            StateFlow<Boolean> modelHoldsSettingsVisible;
            if (model != null) {
                // Example: a new model gives dirtyModel 0b10, so its flow replaces the old one
                // here.
                modelHoldsSettingsVisible = model.isHoldsSettingsVisible();
            } else {
                modelHoldsSettingsVisible = null;
            }
            // Registering null when the model is null drops the observer left on the previous
            // model's flow.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, modelHoldsSettingsVisible);
            // safeUnbox turns a missing flow or a null value into false, which hides rowThird.
            holdsSettingsVisible = ViewDataBinding.safeUnbox(modelHoldsSettingsVisible != null ? modelHoldsSettingsVisible.getValue() : defaultValue);
        }
        // Guarded by the same test, so rowThird is written only on passes where the flow was read.
        if (dirtyModel != 0) {
            ViewBindingsKt.setVisible(this.rowThird, holdsSettingsVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the -1 start value, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 alone is enough, because the mask in executeBindings includes it.
            mDirtyFlags = 0b100L;
        }
        // Schedules the pass that consumes the 0b100 bit.
        requestRebind();
    }

    private FragmentSettingsBindingSw720dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 matches the single StateFlow slot 0. rowThird is bindings[1].
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[7]
            , (ItemRowWithIcon) bindings[6]
            , (ItemRowWithIcon) bindings[3]
            , (ItemRowWithIcon) bindings[1]
            , (ItemRowWithIcon) bindings[4]
            , (ItemRowWithIcon) bindings[5]
            , (ConstraintLayout) bindings[2]
            , (FrameLayout) bindings[8]
            );
        // Tags on rowThird and the root are cleared after mapping so these views are not mapped
        // again.
        this.rowThird.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        // The last step, after every field is set, so the first bind sees all views and, without a
        // model, hides rowThird.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the visibility flow, is registered; other ids report no change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeModelHoldsSettingsVisible((StateFlow) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable 5 is known; an object of the wrong type for it fails at the cast.
        if (5 == variableId) {
            setViewModel((SettingsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
