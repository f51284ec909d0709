/*
 * Binds a card layout whose only dynamic part is the included dates footer, mapped into slot 1.
 * The public constructor maps the views once with mapBindings. The private constructor then passes
 * them to the base class, registers the footer as a contained binding and calls invalidateAll.
 * Later passes in executeBindings only clear the local flags and delegate to the footer. Footer
 * changes arrive through onFieldChange as local field 0 and set bit 0x1, and invalidateAll sets
 * 0x2 and invalidates the footer as well. hasPendingBindings reports pending work from either this
 * binding or the footer.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.utils.widgets.ButtonView;

/**
 * Binds a layout whose footer is the included dates layout; the other views are looked up by id
 * and the remaining base slots stay null.
 */
public class ChallengeCardBindingImpl extends ChallengeCardBinding  {

    /**
     * Shared by every instance and read only by mapBindings in the public constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to the slot indexes 2 to 6 that the private constructor casts by position.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * Every read and write happens inside synchronized(this), because change notifications and
     * bind passes reach it through separate calls.
     */
    private long mDirtyFlags;

    static {
        // Seven slots in the bindings array: root at 0, the include at 1, and the id-mapped views
        // at 2 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The included dates layout fills slot 1 and is watched as local field 0, so its changes
        // reach onFieldChange.
        sIncludes.setIncludes(0, new String[] {"history_item_dates_layout"}, new int[] {1}, new int[] {R.layout.history_item_dates_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.history_title, 2);
        sViewsWithIds.put(R.id.more_button, 3);
        sViewsWithIds.put(R.id.history_author, 4);
        sViewsWithIds.put(R.id.button_status, 5);
        sViewsWithIds.put(R.id.label_not_available, 6);
    }

    public ChallengeCardBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The array must be built before the this call, because the private constructor casts its
        // slots while calling super.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes,
                sViewsWithIds));
    }

    private ChallengeCardBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // One local field, the included dates binding; null entries are base-class views this
        // layout does not have.
        super(bindingComponent, root, 1
                , null
                , null
                , (ButtonView) bindings[5]
                , (HistoryDatesBinding) bindings[1]
                , (AppCompatTextView) bindings[4]
                , null
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[6]
                , (AppCompatImageView) bindings[3]
                , null
        );
        // All bits set until invalidateAll runs, so no bit is missing before the first bind.
        this.mDirtyFlags = -1;
        // Registers the include as a child so it gets the same lifecycle owner and rebinds with
        // this binding.
        setContainedBinding(footerLayout);
        // The base class is given no slot 0, so the root is held here and its mapping tag is
        // cleared before setRootTag marks it for this binding.
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // This call must come last, after footerLayout is registered, because it calls
        // footerLayout.invalidateAll and requests the first rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are zeroed before the footer runs, so a footer change that arrives during the
            // pass sets bit 0x1 again and leaves work pending.
            mDirtyFlags = 0;
        }

        // This layout has no expressions of its own; a pass only clears the flags and binds the
        // included layout.
        executeBindingsOn(footerLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, even when this binding's own flags
        // are clear.
        if (footerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the flag that marks a full rebind; bit 0x1 is reserved for changes in the
            // included layout.
            mDirtyFlags = 0x2L;
        }
        // Invalidates the include too, so a full rebind reaches the footer.
        footerLayout.invalidateAll();

        // Schedules a later executeBindings pass rather than binding immediately.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 only ever holds the footer registered through setContainedBinding,
                // so the cast matches.
                return onChangeDatesLayout((HistoryDatesBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDatesLayout(HistoryDatesBinding DatesLayout, int fieldId) {
        // Field id 0 means the whole object changed; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // True tells the base class this change needs a rebind.
            return true;
        }
        return false;
    }

    /**
     * A false return tells generic callers that no variable id is accepted here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
