/*
 * Binds a layout of a card, an inner linear layout and two text views, which are found by id in
 * slots 1 to 4 with the root in slot 0. It has no variables and observes nothing, so binding only
 * clears dirtyFlags. invalidateAll sets those flags, so hasPendingBindings reports true until the
 * next pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

public class EmptyMainBinding extends CardContentBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    static {
        viewIdsMap.put(R.id.cvEmptyMain, 1);
        viewIdsMap.put(R.id.lyEmptyMain, 2);
        viewIdsMap.put(R.id.tvEmptyMessage, 3);
        viewIdsMap.put(R.id.bt_add_list, 4);
    }
    // bit set of bindings waiting to be executed
    private long dirtyFlags = -1L;

    public EmptyMainBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots, index 0 to 4; the root is not in viewIdsMap and takes slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdsMap));
    }
    private EmptyMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (CardView) bindings[1]
            , (LinearLayoutCompat) bindings[2]
            , (AppCompatTextView) bindings[3]
            );
        this.contentLayout.setTag(null);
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
