/*
 * Connects a catalog layout to a CatalogViewModel: the view model's adapter goes to the
 * RecyclerView and its link footer LiveData goes to the web view. Changes are recorded as bits in
 * dirtyFlags and applied later in executeBindings. Bit 0x1 marks a new footer value, 0x2 a new
 * view model and 0x4 a full invalidation. setViewModel and onLinkFooterChanged set bits, and
 * executeBindings reads and clears them. updateLiveDataRegistration keeps the footer LiveData
 * observed as local field 0, so its changes return through onFieldChange.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.cra.R;

import app.records.binding.ViewBindingsKt;
import app.catalog.adapter.CatalogItemAdapter;

import velvitro.reader.utils.widgets.LollipopFixedWebView;
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogViewModel;

public class CatalogFragmentBinding extends FragmentCatalogBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Gives the bindings-array slot of each view found by id; slots 0 to 2 are not listed here, so
     * mapBindings locates them by their tags.
     */
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    static {
        viewIdsMap.put(R.id.constraintContainer, 3);
        viewIdsMap.put(R.id.catalog_banner_container, 4);
        viewIdsMap.put(R.id.viewSeparate, 5);
        viewIdsMap.put(R.id.circle_progress, 6);
    }
    // bit set of bindings waiting to be executed
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public CatalogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the size of the bindings array, one slot per view from index 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdsMap));
    }
    private CatalogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[4]
            , (ProgressBar) bindings[6]
            , (ConstraintLayout) bindings[3]
            , (RecyclerView) bindings[1]
            , (View) bindings[5]
            , (LollipopFixedWebView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        // Sets bit 0x4, so the first pass fills the views even before setViewModel is called.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingClassId) {
        switch (localFieldId) {
            case 0: {
                return onLinkFooterChanged((LiveData<String>) variable, bindingClassId);
            }
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the LiveData's value as a whole, marks bit 0x1; any other id is
     * reported as not handled.
     */
    private boolean onLinkFooterChanged(LiveData<String> linkFooter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change arriving while bindings run
        // sets fresh bits for the next pass instead of being erased.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String liveDataJavaLangObjectLinkFooterGetValue = null;
        CatalogItemAdapter viewModelGetAdapter = null;
        CatalogViewModel viewModel = this.mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelLinkFooter = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // The adapter is read only for a new view model or a full invalidation. A footer
                // change alone (0x1) leaves it null, and the 0x6 test below then skips setAdapter.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // read viewModel.adapter
                    viewModelGetAdapter = viewModel.getAdapter();
                }
                if (viewModel != null) {
                    // read viewModel.linkFooter
                    viewModelLinkFooter = viewModel.getLinkFooter();
                }
                // Runs on every such pass, even when viewModelLinkFooter is null; in that case any
                // earlier observation of field 0 is dropped, and a new LiveData replaces the old
                // one.
                updateLiveDataRegistration(0, viewModelLinkFooter);


                if (viewModelLinkFooter != null) {
                    // read viewModel.linkFooter.getValue()
                    liveDataJavaLangObjectLinkFooterGetValue = viewModelLinkFooter.getValue();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingsKt.setAdapter(this.recyclerView, viewModelGetAdapter);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Receives the LiveData itself rather than its current value, and runs for any of the
            // three bits.
            ViewBindingsKt.bindWebData(this.webView, viewModelLinkFooter);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(CatalogViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((CatalogViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
