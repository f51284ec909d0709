/*
 * Binds the favorites screen to a FavoritesViewModel. Four LiveData values from the view model
 * drive the empty-title plural text, the visibility of the action button, the footer and the
 * record list, and the list contents. Changes arrive through onFieldChange, which sets one bit of
 * mDirtyFlags per observed field. setViewModel sets 0x20 and invalidateAll sets 0x40, and
 * executeBindings takes and clears the flags under the lock, re-reads and re-registers only the
 * LiveData whose masks match, then updates the views. The included footer binding is bound,
 * invalidated and given the lifecycle owner along with this one, and action-button clicks reach
 * onItemClick through ItemClickListener.
 */
package app.databinding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.databinding.ViewDataBinding;

import app.records.binding.ViewBindingsKt;

import es.velvitro.cra.R;

import app.listeners.ItemClickListener;

import app.records.model.RecordAdapterModel;

public class FavoritesBindingImpl extends FavoritesBinding implements ItemClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The footer layout is included under the root (index 0) and its binding goes into slot 4
        // of the mapped array.
        sIncludes.setIncludes(0, new String[]{"view_sleeping_binding"}, new int[]{4}, new int[]{R.layout.view_sleeping_binding});
        sViewsWithIds = new android.util.SparseIntArray();
        // These two ids get slots 5 and 6 so the views can be reached even though no expression
        // binds them.
        sViewsWithIds.put(R.id.tvListName, 5);
        sViewsWithIds.put(R.id.loading_view, 6);
    }

    /**
     * Created once in the constructor with callback id 1; it forwards clicks to onItemClick.
     */
    private final android.view.View.OnClickListener mOnClickListener;

    private long mDirtyFlags = -1L;

    public FavoritesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FavoritesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Five local fields match the ids 0 to 4 that onFieldChange dispatches: elements,
        // empty-visibility, footer, list visibility and records.
        super(bindingComponent, root, 5

                , (androidx.appcompat.widget.AppCompatButton) bindings[3]

                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]

                , (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[6]

                , (velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView) bindings[2]

                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]

                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]

                , (ButtonPanelBinding) bindings[4]

        );
        this.actionButton.setTag(null);
        this.rootLayout.setTag(null);
        this.rvListRecords.setTag(null);
        this.emptyTitleView.setTag(null);
        // Makes this binding the container of the footer binding, so the footer's rebind requests
        // are routed through this binding.
        setContainedBinding(this.footerBinding);
        setRootTag(root);
        mOnClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps the whole pass on one view model even if setViewModel runs meanwhile.
        velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel viewModel = this.viewModel;
        java.util.List<RecordAdapterModel> recordsValue = null;
        java.lang.String androidPluralsPlurals = null;
        android.content.res.Resources viewRootResources = null;
        androidx.lifecycle.LiveData<java.lang.Integer> elements = null;
        androidx.lifecycle.LiveData<java.lang.Integer> visibilityEmptyElements = null;
        androidx.lifecycle.LiveData<java.lang.Integer> visibilityElements = null;
        java.lang.Integer adapterIntInteger = null;
        androidx.lifecycle.LiveData<java.util.List<RecordAdapterModel>> records = null;

        // 0x7b is the union of the four per-LiveData masks below. A pass whose only bit is the
        // footer bit 0x4 reads nothing.
        if ((dirtyFlags & 0x7bL) != 0) {


            // 0x61 is 0x40 (all), 0x20 (view model) or 0x1 (elements changed). For example, right
            // after setViewModel the flags are 0x20, and 0x20 & 0x61 is non-zero, so the count is
            // fetched and re-registered.
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    elements = viewModel.getElements();
                }
                // Ties local field 0 to the current LiveData so its updates come back as
                // onFieldChange case 0. With a null view model it passes null, which leaves field
                // 0 with no source.
                updateLiveDataRegistration(0, elements);

                if (elements != null) {
                    // read viewModel.getElements().getValue()
                    adapterIntInteger = elements.getValue();
                }

                viewRootResources = this.emptyTitleView.getResources();
                viewRootResources.getQuantityString(R.plurals.LISTS_ITEMS, safeUnbox(adapterIntInteger), adapterIntInteger);
                // The plural form is chosen by the count, and the count is also the format
                // argument. safeUnbox turns a null count into 0, so an unset value selects the
                // quantity-0 form.
                androidPluralsPlurals = this.emptyTitleView.getResources().getQuantityString(R.plurals.LISTS_ITEMS, safeUnbox(adapterIntInteger), adapterIntInteger);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    visibilityEmptyElements = viewModel.getVisibilityEmptyElements();
                }
                // Same pattern with mask 0x62: bit 0x2 or a view-model or full change re-registers
                // local field 1.
                updateLiveDataRegistration(1, visibilityEmptyElements);

                if (visibilityEmptyElements != null) {
                    // read viewModel.getVisibilityEmptyElements().getValue()
                    visibilityEmptyElements.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    visibilityElements = viewModel.getVisibilityElements();
                }
                // Mask 0x68 covers bit 0x8 and registers this LiveData as local field 3.
                updateLiveDataRegistration(3, visibilityElements);

                if (visibilityElements != null) {
                    // read viewModel.getVisibilityElements().getValue()
                    visibilityElements.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    records = viewModel.getRecords();
                }
                // Mask 0x70 covers bit 0x10 and registers the records LiveData as local field 4.
                updateLiveDataRegistration(4, records);

                if (records != null) {
                    // read viewModel.getRecords().getValue()
                    recordsValue = records.getValue();
                }
            }
        }
        // Bit 0x40 is set only by invalidateAll, so the listener is attached on the first pass and
        // on later full invalidations.
        if ((dirtyFlags & 0x40L) != 0) {

            this.actionButton.setOnClickListener(mOnClickListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The adapters receive the LiveData itself, not its value, so the button and footer
            // root change together from one source.
            ViewBindingsKt.bindVisibility(this.actionButton, visibilityEmptyElements);
            ViewBindingsKt.bindVisibility(this.footerBinding.getRoot(), visibilityEmptyElements);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            ViewBindingsKt.bindRecords(this.rvListRecords, records);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            ViewBindingsKt.bindVisibility(this.rvListRecords, visibilityElements);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.emptyTitleView, androidPluralsPlurals);
        }
        // The footer's pending bindings run after this binding's views are updated.
        executeBindingsOn(footerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending footer bind also counts, because the footer is bound from this binding's pass.
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment rather than an OR. 0x40 is part of every mask in
            // executeBindings, so the next pass refreshes every view and the click listener.
            mDirtyFlags = 0x40L;
        }
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts the object to the type registered under that local field id; unknown ids
        // report no change.
        switch (localFieldId) {
            case 0:
                return onChangeElements((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeVisibilityEmptyElements((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2:
                return onChangeEmptyViewBinding((ButtonPanelBinding) object, fieldId);
            case 3:
                return onChangeVisibilityElements((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4:
                return onChangeRecords((androidx.lifecycle.LiveData<java.util.List<RecordAdapterModel>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeElements(androidx.lifecycle.LiveData<java.lang.Integer> Elements, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and leaves the flags
        // alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibilityEmptyElements(androidx.lifecycle.LiveData<java.lang.Integer> VisibilityEmptyElements, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 appears in none of the masks in executeBindings, so a footer change only marks this
     * binding dirty.
     */
    private boolean onChangeEmptyViewBinding(ButtonPanelBinding EmptyViewBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibilityElements(androidx.lifecycle.LiveData<java.lang.Integer> VisibilityElements, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRecords(androidx.lifecycle.LiveData<java.util.List<RecordAdapterModel>> Records, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The footer receives the same owner so its own LiveData observers follow the same
        // lifecycle.
        this.footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        // Property id 5 is the one setVariable accepts for the view model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // A click with no view model set is ignored rather than failing.
        velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.notifyOnEmptyRequest();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 5 is handled; any other id returns false so the caller knows the variable was
        // not taken.
        if (5 == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
