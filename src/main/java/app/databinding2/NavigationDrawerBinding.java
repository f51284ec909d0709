/*
 * Maps a ScrollView-rooted navigation layout into the typed view fields of FragmentMoreBinding and
 * binds no data. mapBindings fills 26 slots: slot 0 is the root, and slots 1 to 25 come from the
 * ids in VIEWS_WITH_IDS. The constructor casts each slot into the parent constructor. Nothing is
 * observed and setVariable takes no variable, so invalidateAll and executeBindings only set and
 * clear the single flag bit 0x1.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class NavigationDrawerBinding extends FragmentMoreBinding {

    /**
     * Null, as this layout registers no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * The ScrollView in slot 0; its tag is cleared in the constructor.
     */
    @NonNull
    private final ScrollView mRootView0;
    // We use a bitwise operation to map each binding index to its bit in the flag.
    private long mDirtyFlags = -1L;

    public NavigationDrawerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: the root plus the 25 id entries registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, INCLUDES, VIEWS_WITH_IDS));
    }

    private NavigationDrawerBinding(DataBindingComponent bindingComponent, View root0, Object[] _bindings) {
        // The 0 means no observed local fields, matching onFieldChange always returning false. The
        // view arguments follow the parent constructor's order, not slot order: the first is slot
        // 22 (the account id) and the last is slot 20 (the month separator View).
        super(bindingComponent, root0, 0,
                (androidx.appcompat.widget.AppCompatTextView) _bindings[22],
                (velvitro.reader.utils.widgets.CircleUserPhoto) _bindings[2],
                (androidx.appcompat.widget.AppCompatImageView) _bindings[1],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[10],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[18],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[19],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[23],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[5],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[6],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[25],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[11],
                (androidx.constraintlayout.widget.ConstraintLayout) _bindings[15],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[16],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[17],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[12],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[7],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[14],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[8],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[13],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[9],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[24],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[21],
                (androidx.legacy.widget.Space) _bindings[4],
                (androidx.appcompat.widget.AppCompatTextView) _bindings[3],
                (android.view.View) _bindings[20] );
        this.mRootView0 = (android.widget.ScrollView) _bindings[0];
        // Clears the tag mapBindings used to find the root.
        this.mRootView0.setTag(null);
        // Records this binding on the root view so it can be looked up from that view.
        setRootTag(root0);
        // invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no child bindings, so the flag word alone decides.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit this class uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are cleared under the lock; with no expressions there is nothing else to
        // apply.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    static {
        // No includes.
        INCLUDES = null;
        // Each entry gives an id's slot, and the numbers must agree with the casts in the private
        // constructor; for example, nav_help is slot 23 and is cast to AppCompatTextView.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.imageView3, 1);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.circle_user_logo, 2);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.user_name, 3);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.space, 4);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.nav_history, 5);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.nav_hold, 6);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.nav_purchase_suggestion, 7);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.nav_recommended, 8);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.nav_statistics, 9);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.nav_bookclub, 10);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.nav_introduction, 11);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.nav_on_boarding, 12);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.nav_reminder, 13);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.nav_recommend, 14);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.nav_notification, 15);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.nav_notification_label, 16);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.nav_notification_value, 17);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.nav_challenges, 18);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.nav_gamification, 19);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.viewSeparateMonth, 20);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.settings, 21);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.account, 22);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.nav_help, 23);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.nav_support, 24);
        VIEWS_WITH_IDS.put(es.velvitro.cra.R.id.nav_info, 25);
    }

    /**
     * Returns false for every id, including 5, so a generic variable set on this binding is
     * reported as not accepted.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
