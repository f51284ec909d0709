/*
 * Binds a web view layout that maps the root RelativeLayout, an OtkWebview and a progress
 * FrameLayout but binds no expressions. It observes nothing, so executeBindings only clears
 * dirtyFlags, and setViewModel just stores the model without requesting a rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.cra.R;

import velvitro.reader.otk.view.webview.OtkWebview;

public class ExternalLinkBinding extends WebviewExternalBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS;

    static {
        // These slot numbers match the casts in the private constructor: the web view is slot 1,
        // the progress frame slot 2, and the root slot 0.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.webview, 1);
        VIEW_IDS.put(R.id.webProgressBar, 2);
    }

    // runtime
    private long dirtyFlags = -1;

    public ExternalLinkBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, INCLUDES, VIEW_IDS));
    }

    private ExternalLinkBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // With 0 observed fields there is never a field to handle, which is why onFieldChange
        // returns false.
        super(bindingComponent, view, 0,
                (RelativeLayout) bindings[0],
                (FrameLayout) bindings[2],
                (OtkWebview) bindings[1]);
        this.relativeLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(velvitro.reader_kotlin.utils.openmanager.viewmodel.ExternalLinkViewModel ExternalLinkViewModel) {
        // No flag is set and no rebind is requested, so nothing on screen changes when the model
        // is replaced.
        mViewModel = ExternalLinkViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 only records that a pass is pending for hasPendingBindings; executeBindings
            // clears it without touching any view.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the typed setters only.
        return false;
    }
}
