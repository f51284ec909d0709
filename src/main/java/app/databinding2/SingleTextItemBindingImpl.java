/*
 * Wraps an inflated single-message item layout for SingleTextItemBinding. mapBindings fills a
 * two-slot array from the root view, and the private constructor passes the text view to the
 * parent, keeps the root LinearLayout and ends by invalidating. The only shared state is
 * mDirtyFlags: invalidateAll sets it, hasPendingBindings reads it and executeBindings resets it,
 * all under the same lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

/**
 * A single-text layout with no variables. It maps the message view onto SingleTextItemBinding.
 */
public class SingleTextItemBindingImpl extends SingleTextItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_empty_message, 1);
    }
    // views
    private final LinearLayout rootLayout;

    public SingleTextItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root LinearLayout at 0 and the message text at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SingleTextItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is reached through its binding tag during mapping, and the tag is cleared
        // afterwards.
        this.rootLayout.setTag(null);
        // setRootTag lets the binding be found again from the root view, for example through
        // DataBindingUtil.getBinding.
        setRootTag(root);
        // invalidate flags
        invalidateAll();
    }
    /**
     * Declared after the constructors, but field initializers still run before the constructor
     * body. The 0x1 from invalidateAll therefore replaces this all-ones value.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag. Binding just clears it because there is nothing to bind.
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for later rather than running it now, and until
        // then hasPendingBindings returns true.
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // The super call passes 0 local fields, so no observable ever reports here.
        return false;
    }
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
