/*
 * Binds a layout that holds three frame layouts and has no bound variables or observed data. The
 * constructor maps the views into an array and hands the frame layouts to the parent class. After
 * that, the only state is a single dirty bit. `invalidateAll` sets that bit and `executeBindings`
 * clears it, without touching any view.
 */
package app.databinding2;

public class ErrorContainerBinding extends FragmentMainItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array: the main, secondary and error frame layouts go
     * to slots 1, 2 and 3. Slot 0 holds the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(es.velvitro.cra.R.id.main_framelayout, 1);
        sViewsWithIds.put(es.velvitro.cra.R.id.secondary_framelayout, 2);
        sViewsWithIds.put(es.velvitro.cra.R.id.container_error_view, 3);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public ErrorContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The count of 4 sizes the bindings array to slots 0 through 3, which matches the highest
        // slot in `sViewsWithIds`.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ErrorContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[3], (android.widget.FrameLayout) bindings[1], (android.widget.FrameLayout) bindings[2]);

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];

        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this binding uses. It forces a rebind, and
            // `hasPendingBindings` reports it until `executeBindings` runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a binding pass only resets the dirty flag to zero.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
