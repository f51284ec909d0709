/*
 * Turns a static row layout into a binding that has nothing to bind: a root ConstraintLayout plus
 * three views found by id. The public constructor maps the views into a four-slot array and passes
 * it to the private constructor. The private constructor hands the views to the superclass and
 * schedules one pass. That pass only clears the single dirty bit, after which hasPendingBindings
 * reports false.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

/**
 * A layout with no variables. It only exposes the icon, feature and description views, and binding
 * never changes them.
 */
public class NoveltyItemBindingImpl extends NoveltyItemBinding {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to the slot that mapBindings fills in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.novelty_icon, 1);
        sViewsWithIds.put(R.id.novelty_feature, 2);
        // Slot 0 is the root ConstraintLayout, so the named views take slots 1–3.
        sViewsWithIds.put(R.id.novelty_description, 3);
    }
    // views
    private final ConstraintLayout rootLayout;

    /**
     * The public entry point. It collects the views first, then delegates so the array can be
     * unpacked into the superclass fields.
     */
    public NoveltyItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root plus three views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NoveltyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, so onFieldChange is never given a field to handle.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatImageView) bindings[1]
            );
        // The root is captured at slot 0, then its tag is cleared so it no longer marks the view
        // for mapping.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Ties the root view to this binding object.
        setRootTag(root);
        // invalidate flags
        invalidateAll();
    }
    /**
     * Begins with every bit set, but the constructor's invalidateAll replaces this with 0x1 before
     * any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags holds this object's lock.
        synchronized(this) {
            // 0x1 is the only flag. Binding just clears it because there is nothing to set.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings pass clears the flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no observed fields, there is never a change to record.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
    /**
     * Nothing is written to any view. Clearing the flag is the whole pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
