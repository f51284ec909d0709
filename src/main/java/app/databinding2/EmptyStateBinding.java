/*
 * Wires the views of an inflated empty-state layout to the image, container and text fields
 * declared by ImageTextBinding, and holds no data variables. mapBindings fills a three-slot array
 * from the id table. The private constructor then passes the root from slot 0 as the container,
 * between the image in slot 1 and the text in slot 2. Its only state is a dirty flag:
 * invalidateAll sets it before requesting a rebind, and executeBindings clears it without touching
 * any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

public class EmptyStateBinding extends ImageTextBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();
    // Pending-change bits; -1 keeps everything dirty until the first bind
    private long dirtyFlags = -1L;

    static {
        SPARSE_VIEW_IDS.put(R.id.empty_image, 1);
        SPARSE_VIEW_IDS.put(R.id.text_empty_message, 2);
    }

    public EmptyStateBinding(androidx.databinding.DataBindingComponent component, View view) {
        // Array size 3 covers the root plus the two mapped ids.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, INCLUDES, SPARSE_VIEW_IDS));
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
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        // Any non-zero value makes hasPendingBindings report true until executeBindings resets it
        // to 0.
        synchronized(this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private EmptyStateBinding(androidx.databinding.DataBindingComponent component, View view, Object childBinding[]) {
        super(component, view, 0
                , (AppCompatImageView) childBinding[1]
                , (ConstraintLayout) childBinding[0]
                , (AppCompatTextView) childBinding[2]
        );
        // container is the inherited field that holds the root from slot 0. Its tag is cleared
        // before setRootTag links the view to this binding.
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
