/*
 * Binds a dialog layout of three check boxes, each with a status text view. The six views are
 * found by id through viewIdsMap, and the root sits in slot 0. It has no variables and observes
 * nothing, so its only state is dirtyFlags: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports whether a pass is still due.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.suggestPurchase.view.widgets.SuggestPurchaseStatusTextView;

public class CheckStatusBinding extends DialogFilterSuggestPurchaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    static {
        viewIdsMap.put(R.id.check_process, 1);
        viewIdsMap.put(R.id.check_text_process, 2);
        viewIdsMap.put(R.id.check_bought, 3);
        viewIdsMap.put(R.id.check_text_bought, 4);
        viewIdsMap.put(R.id.check_refused, 5);
        viewIdsMap.put(R.id.check_text_refused, 6);
    }
    // bit set of bindings waiting to be executed
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public CheckStatusBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 and the six mapped views at 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdsMap));
    }
    private CheckStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed out of id order (3, 1, 5, 4, 2, 6), so moving a view's index in
        // viewIdsMap also requires changing the matching cast here.
        super(bindingComponent, root, 0
            , (AppCompatCheckBox) bindings[3]
            , (AppCompatCheckBox) bindings[1]
            , (AppCompatCheckBox) bindings[5]
            , (SuggestPurchaseStatusTextView) bindings[4]
            , (SuggestPurchaseStatusTextView) bindings[2]
            , (SuggestPurchaseStatusTextView) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingClassId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
