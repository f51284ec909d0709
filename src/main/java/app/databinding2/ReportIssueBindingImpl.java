/*
 * Holds the report-issue screen's views for other code to read. The public constructor maps
 * fourteen slots from the layout. The private one hands thirteen of them to the superclass, keeps
 * the root and invalidates. The dirty flag is the only state: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it under the same lock without writing
 * to any view. setViewModel and setVariable never schedule work, so after the first pass nothing
 * becomes pending again unless invalidateAll is called.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import velvitro.reader_kotlin.ui.recordcard.viewmodels.ReportIssueViewModel;

/**
 * Data binding for the report-issue layout with no bound expressions: the views are only looked up
 * once and no value is ever written to them.
 */
public class ReportIssueBindingImpl extends ReportIssueBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * The root layout is kept here and is not passed to the superclass.
     */
    @NonNull
    private final ConstraintLayout mRootView0;
    // We use a bitwise operation to map each binding index to its bit in the flag.
    private long mDirtyFlags = -1L;

    public ReportIssueBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 is the size of the binding array: slot 0 for the root plus the thirteen ids in
        // VIEWS_WITH_IDS, numbered 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * The superclass takes the views in its own parameter order, not slot order. For example, its
     * first two arguments are the buttons in slots 11 and 12.
     */
    private ReportIssueBindingImpl(DataBindingComponent bindingComponent, View root0, Object[] _bindings) {
        // The 0 means no observable fields are tracked. Each cast takes the slot its id was given
        // in the static block, so moving a slot there means moving the matching cast here.
        super(bindingComponent, root0, 0,
                (velvitro.reader.utils.widgets.ButtonView) _bindings[11],
                (velvitro.reader.utils.widgets.ButtonView) _bindings[12],
                (androidx.appcompat.widget.AppCompatCheckBox) _bindings[4],
                (androidx.appcompat.widget.AppCompatCheckBox) _bindings[5],
                (androidx.appcompat.widget.AppCompatCheckBox) _bindings[6],
                (androidx.appcompat.widget.AppCompatCheckBox) _bindings[7],
                (androidx.appcompat.widget.AppCompatCheckBox) _bindings[8],
                (androidx.appcompat.widget.AppCompatImageView) _bindings[1],
                (com.google.android.material.textfield.TextInputEditText) _bindings[10],
                (velvitro.reader.utils.widgets.NotTouchableLoadingView) _bindings[13],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[9],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[3],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[2] );
        this.mRootView0 = (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0];
        // Clearing the root's tag keeps the layout's binding tag from being found again once the
        // views are bound.
        this.mRootView0.setTag(null);
        // The root view is marked with this binding so the binding can later be looked up from
        // that view.
        setRootTag(root0);
        // invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // For example, the flags are 2 straight after construction, so this returns true; after
        // one executeBindings they are 0 and it returns false.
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
            // 0x2 is the full-rebind bit. It is one place above the viewModel bit, even though
            // setViewModel here never sets any bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so every reported change is rejected and never causes a
        // rebind.
        return false;
    }

    @Override
    public void setViewModel(@Nullable ReportIssueViewModel ViewModel) {
        // Only the field is stored, with no dirty bit or rebind, because no expression reads the
        // view model.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock keeps a change made during the rebind for
        // the next pass; here nothing is bound.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    static {
        // The layout has no included layouts, so mapBindings gets null here.
        INCLUDES = null;
        // No view of this layout is bound by tag, so every child view the class keeps comes from
        // this id map.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.imageClose, 1);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.reportTitle, 2);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.reportDescription, 3);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.cbOptions1, 4);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.cbOptions2, 5);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.cbOptions3, 6);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.cbOptions4, 7);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.cbOptions5, 8);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.txtDetails, 9);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.inputDetails, 10);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.btnCancel, 11);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.btnSend, 12);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.loading_view, 13);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
