/*
 * Concrete data binding that connects a SearchWordViewModel to a search icon, a results list and
 * an empty-state text. The constructor locates the views through mapBindings and a static id
 * table, then requests a full rebind. Changes to the model or to its two observed LiveData set
 * bits in mDirtyFlags. executeBindings takes and clears those bits and refreshes only the views
 * whose inputs changed. Bit 0x1 is visibilityClose, 0x2 is results, 0x4 is the model and 0x8 is a
 * full invalidation.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import es.velvitro.cra.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.records.binding.ViewBindingsKt;
import search.ui.SearchWordAdapter;

import velvitro.reader_kotlin.ui.reader.search.viewsmodels.SearchWordViewModel;

public class SearchWordBinding extends FragmentSearchWordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts views found by id into slots 4 to 7 of the bindings array; mapBindings fills slots 0 to
     * 3 from the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.close_view, 4);
        sViewsWithIds.put(R.id.et_search, 5);
        sViewsWithIds.put(R.id.view_separate, 6);
        sViewsWithIds.put(R.id.view_separate2, 7);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public SearchWordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SearchWordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable fields: the two LiveData registered under ids 0
        // and 1 in executeBindings.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[7]
        );
        // Clears the binding tags that mapBindings used to find these views, then tags the root
        // with this binding.
        this.searchIcon.setTag(null);
        this.searchBar.setTag(null);
        this.resultsList.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the matching dirty flag when an observed LiveData changes.
     *
     * @param variableId local field id of the observed LiveData
     * @param variable the observed LiveData
     * @param bindingIndex id of the property that changed
     *
     * @return true if the change was handled
     */
    @Override
    protected boolean onFieldChange (int variableId, Object variable, int bindingIndex) {
        // Ids 0 and 1 match the updateLiveDataRegistration calls in executeBindings. Any other id
        // returns false, so no rebind follows.
        switch(variableId) {
            case 0: {
                return onChangeVisibilityClose((LiveData<Integer>) variable, bindingIndex);
            }
            case 1 : {
                return onChangeResults((LiveData<java.lang.String>) variable, bindingIndex);
            }
            default:
                return false;
        }
    }
    private boolean onChangeVisibilityClose(LiveData<Integer> visibilityClose, int bindingIndex) {
        if (bindingIndex != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeResults(LiveData<java.lang.String> results, int bindingIndex) {
        if (bindingIndex != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    public void setModel(SearchWordViewModel model) {
        // After setModel the flags include 0x4, and because 0x4 is part of the 0xd, 0xc and 0xe
        // masks, all three views are rebound.
        this.mViewModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies under the same variable id that setVariable accepts, then schedules
        // executeBindings.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a change that arrives while
            // binding runs sets new bits and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String resultsGetValue = null;
        LiveData<java.lang.String> results = null;
        androidx.lifecycle.LiveData<java.lang.Integer> visibilityClose = null;
        SearchWordViewModel model = mViewModel;
        SearchWordAdapter modelAdapter = null;
        java.lang.Integer visibilityCloseGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // read model.visibilityClose
                if ((dirtyFlags & 0xdL) != 0) {
                    if (model != null) {
                        // read model.visibilityClose
                        visibilityClose = model.getVisibilityClose();
                    }
                    // Runs even when the model or the LiveData is null, replacing any earlier
                    // registration for field 0 so that the old LiveData no longer triggers
                    // rebinds.
                    updateLiveDataRegistration(0, visibilityClose);


                    if (visibilityClose != null) {
                        // read model.visibilityClose.getValue()
                        visibilityCloseGetValue = visibilityClose.getValue();
                    }
                }
                // read model.adapter
                if ((dirtyFlags & 0xcL) != 0) {
                    if (model != null) {
                        // read model.adapter
                        modelAdapter = model.getAdapter();
                    }
                }
                // read model.results
                if ((dirtyFlags & 0xeL) != 0) {
                    if (model != null) {
                        // read model.results
                        results = model.getResults();
                    }
                    updateLiveDataRegistration(1, results);


                    if (results != null) {
                        // read model.results.getValue()
                        resultsGetValue = results.getValue();
                    }
                }
        }
        // Worked example: a results change sets only 0x2. Both 0x2 & 0xd and 0x2 & 0xc are zero,
        // while 0x2 & 0xe is 2, so only emptyText is updated.
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingsKt.bindVisibility(this.searchIcon, visibilityClose);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingsKt.setAdapter(this.resultsList, modelAdapter);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, resultsGetValue);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 rather than ORing it in. Because 0x8 is in every mask that
                // executeBindings uses, the next pass refreshes all three views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 5, the model, is handled; returning false tells the caller that this
        // binding has no such variable.
        if (5 == variableId) {
            setModel((SearchWordViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
