/*
 * Binds the recommendations settings layout, which has no bindable variables: it only locates its
 * views and keeps the standard rebind bookkeeping. The constructor maps four view slots, hands
 * three to the superclass and keeps the root layout itself. invalidateAll sets the single flag
 * bit, and executeBindings has nothing to apply, so it just clears the flags. hasPendingBindings
 * is true only between an invalidation and the next pass.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

public class RecommendationsSettingsBinding extends SettingsRecommendationsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        // These views carry ids rather than binding tags, so they are found by id and placed in
        // slots 1 to 3; slot 0 is the root.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.settings_show_recommendations_title, 1);
        viewsWithIds.put(R.id.show_recommendations_switch, 2);
        viewsWithIds.put(R.id.loading_view, 3);
    }

    /**
     * Not exposed by the superclass, so it is held here to clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * -1 until the constructor's invalidateAll sets it to 0x1.
     */
    private long updateFlags = -1;

    public RecommendationsSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bits is the whole pass. Without this, hasPendingBindings would keep
        // returning true after a rebind.
        synchronized (this) {
            updateFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (updateFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // 0x1 is the only bit this binding uses.
        synchronized (this) {
            updateFlags = 0x1L;
        }
        requestRebind();
    }

    private RecommendationsSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order: slot 3 (loading
        // view) comes first, then 1 and 2.
        super(bindingComponent, root, 0
                , (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.SwitchCompat) bindings[2]
        );
        // The tag is cleared on the root layout only; the id-mapped views were never tagged.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
