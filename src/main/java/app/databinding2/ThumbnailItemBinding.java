/*
 * Binds a list item layout of seven views, the root plus six found by id, which the base binding
 * exposes as fields for callers to set directly. It observes nothing and has no variables, so its
 * single dirty bit only records that a pass is pending, and executeBindings just clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ThumbnailImageView;

public class ThumbnailItemBinding extends ItemListAdapterBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        IncludedLayouts includedLayouts = null;
        sIncludes = includedLayouts;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // All six views are id-only. Slot 0 is the root layoutContainer, and the others must match the
        // constructor casts.
        sparseIntArray.put(R.id.baseCover, 1);
        sViewsWithIds.put(R.id.imgCover3, 2);
        sViewsWithIds.put(R.id.imgCover2, 3);
        sViewsWithIds.put(R.id.imgCover1, 4);
        sViewsWithIds.put(R.id.txtTitle, 5);
        sViewsWithIds.put(R.id.iconBook, 6);
    }

    public ThumbnailItemBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root layoutContainer at 0 and the six id-only views at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ThumbnailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 local observable fields, which is why onFieldChange never has anything to
        // handle.
        super(bindingComponent, root, 0, (ThumbnailImageView) bindings[1], (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[6],
                (ThumbnailImageView) bindings[4], (ThumbnailImageView) bindings[3], (ThumbnailImageView) bindings[2],
                (AppCompatTextView) bindings[5]);
        this.mDirtyFlags = -1;
        // The root is the only tagged view, so it is the only tag cleared.
        this.layoutContainer.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only bit used; it just marks a pending pass for hasPendingBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is written here; clearing the flag ends the pending state.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
