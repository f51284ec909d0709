/*
 * Concrete binding for a frame of four dot image views that has no variables to bind. The
 * constructor maps the inflated views into a five-slot array, hands the dots to
 * LinealDotAnimationViewBinding and marks itself dirty. A dirty flag links invalidateAll,
 * hasPendingBindings and executeBindings, and executeBindings only clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

public class PageDotsBinding extends LinealDotAnimationViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to its slot in the mapBindings array; slot 0 is the root frame.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dot_0, 1);
        sViewsWithIds.put(R.id.dot_1, 2);
        sViewsWithIds.put(R.id.dot_2, 3);
        sViewsWithIds.put(R.id.dot_3, 4);
    }

    private final FrameLayout frameDots;

    /**
     * Starts with every bit set, so bindings count as pending even before invalidateAll stores
     * 0x1.
     */
    private long mDirtyFlags = -1;

    public PageDotsBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the frame at 0 plus dots 1 to 4; no includes are declared.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PageDotsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[4]
        );
        this.frameDots = (FrameLayout) bindings[0];
        this.frameDots.setTag(null);
        // setRootTag stores this binding on root so it can be found from the view.
        this.setRootTag(root);
        // Marks the flag dirty and asks for a rebind, which clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change triggers a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
