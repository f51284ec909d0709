/*
 * Binds the download settings screen: a ScrollView root plus twelve views located by resource id,
 * with no variables and no observed LiveData. The constructor maps the views, passes them to
 * SettingsBookshelvesBinding in its parameter order and calls invalidateAll. executeBindings then
 * only clears the flag, since there are no expressions to evaluate.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

public class DownloadSettingsBinding extends SettingsBookshelvesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each resource id to its slot in the bindings array; slot 0 is left for the root
        // ScrollView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settingsTitle, 1);
        sViewsWithIds.put(R.id.container_always_download, 2);
        sViewsWithIds.put(R.id.check_always_download, 3);
        sViewsWithIds.put(R.id.text1, 4);
        sViewsWithIds.put(R.id.container_size_download, 5);
        sViewsWithIds.put(R.id.check_select_size_download, 6);
        sViewsWithIds.put(R.id.spinner_select_size_download, 7);
        sViewsWithIds.put(R.id.size, 8);
        sViewsWithIds.put(R.id.limit_size_label, 9);
        sViewsWithIds.put(R.id.container_never_download, 10);
        sViewsWithIds.put(R.id.check_never_download, 11);
        sViewsWithIds.put(R.id.switch_only_wifi, 12);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;

    public DownloadSettingsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0 plus the twelve ids at 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DownloadSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so no LiveData is ever registered and onFieldChange below always
        // returns false.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[3]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[11]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[6]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[7]
                , (androidx.appcompat.widget.SwitchCompat) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
        // The root from slot 0 is kept in this class's own private field rather than passed to the
        // superclass.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. After the first executeBindings, hasPendingBindings
                // reports false until the next invalidateAll.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing is all a pass does here. mDirtyFlags starts as all ones, so the layout counts
        // as pending until this first runs.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
