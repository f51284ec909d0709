/*
 * Binds a record list item to an `ItemRecordListViewModel`. The title text and the icon's content
 * description come from `LiveData` strings. Two `LiveData` integers control the visibility of the
 * title and the icon, and an icon format read straight from the model sets the icon image. Each
 * `LiveData` has its own dirty bit. Bit 0x10 marks a model change and 0x20 marks rebind-all.
 * `executeBindings` re-reads and rebinds only the parts whose bits are set, then updates the icon
 * and title views.
 */
package app.databinding2;

import velvitro.reader_kotlin.ui.commons.recordlistview.viewmodel.ItemRecordListViewModel;

public class ItemRecordListBinding extends ItemRecordBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The cover and selection views are only located here. Slots 3 and 4 are not bound to
        // data.
        sViewsWithIds.put(es.velvitro.cra.R.id.ivCover, 3);
        sViewsWithIds.put(es.velvitro.cra.R.id.ivSelected, 4);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // bits 0-3: specialFormal, title, hideRecordTitle, hideSpecialFormat; bit 4: model; bit 5: rebind all
    private long dirtyFlags = -1L;

    public ItemRecordListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemRecordListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The slot indices decide which view each field of the parent class refers to. Slot 2
        // becomes `icon` and slot 1 becomes `title`.
        super(bindingComponent, root, 4, (velvitro.reader.utils.widgets.ThumbnailImageView) bindings[3], (androidx.appcompat.widget.AppCompatImageView) bindings[2], (velvitro.reader.utils.widgets.SelectableCircle) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[1]);

        this.icon.setTag(null);

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];

        this.rootLayout.setTag(null);

        this.title.setTag(null);

        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the rebind-all bit and is part of every mask in `executeBindings`.
            dirtyFlags = 0x20L;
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
        // Local ids 0 to 3 correspond to the `updateLiveDataRegistration` indices used in
        // `executeBindings`. The order is special format text, title, hide-title and hide-icon.
        switch (localFieldId) {
            case 0:
                return onChangeModelSpecialFormal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeModelHideRecordTitle((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3:
                return onChangeModelHideSpecialFormat((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelSpecialFormal(androidx.lifecycle.LiveData<java.lang.String> ModelSpecialFormal, int fieldId) {
        // Each handler accepts only field id 0, ORs in its bit and returns true. Other ids return
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.lifecycle.LiveData<java.lang.String> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHideRecordTitle(androidx.lifecycle.LiveData<java.lang.Integer> ModelHideRecordTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHideSpecialFormat(androidx.lifecycle.LiveData<java.lang.Integer> ModelHideSpecialFormat, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(ItemRecordListViewModel Model) {
        this.mViewModel = Model;
        synchronized(this) {
            // 0x10 forces every source to be fetched again from the new model, because every mask
            // includes it.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String modelSpecialFormalGetValue = null;
        java.lang.Integer modelHideRecordTitleGetValue = null;
        java.lang.String modelTitleGetValue = null;
        format.IconFormat modelIconFormat = null;
        java.lang.Integer modelHideSpecialFormatGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelSpecialFormal = null;
        ItemRecordListViewModel model = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> modelTitle = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelHideRecordTitle = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelHideSpecialFormat = null;

        // 0x3f covers all six bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is the special format bit 0x1 plus model 0x10 and rebind-all 0x20. The title
            // mask is 0x32, hide-title is 0x34 and hide-icon is 0x38.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (model != null) {
                        // read model.specialFormal
                        modelSpecialFormal = model.getSpecialFormal();
                    }
                    updateLiveDataRegistration(0, modelSpecialFormal);


                    if (modelSpecialFormal != null) {
                        // read model.specialFormal.getValue()
                        modelSpecialFormalGetValue = modelSpecialFormal.getValue();
                    }
            }
            // The icon format is a plain getter, not a `LiveData`, so there is no bit of its own.
            // It is read again only on a model change or rebind-all (0x30).
            if ((dirtyFlags & 0x30L) != 0) {
                    if (model != null) {
                        // read model.iconFormat
                        modelIconFormat = model.getIconFormat();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    if (model != null) {
                        // read model.title
                        modelTitle = model.getTitle();
                    }
                    updateLiveDataRegistration(1, modelTitle);


                    if (modelTitle != null) {
                        // read model.title.getValue()
                        modelTitleGetValue = modelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    if (model != null) {
                        // read model.hideRecordTitle
                        modelHideRecordTitle = model.getHideRecordTitle();
                    }
                    // Re-registering under index 2 swaps the observer to the current model's
                    // `LiveData`, or removes it when the model is null.
                    updateLiveDataRegistration(2, modelHideRecordTitle);


                    if (modelHideRecordTitle != null) {
                        // read model.hideRecordTitle.getValue()
                        modelHideRecordTitleGetValue = modelHideRecordTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    if (model != null) {
                        // read model.hideSpecialFormat
                        modelHideSpecialFormat = model.getHideSpecialFormat();
                    }
                    updateLiveDataRegistration(3, modelHideSpecialFormat);


                    if (modelHideSpecialFormat != null) {
                        // read model.hideSpecialFormat.getValue()
                        modelHideSpecialFormatGetValue = modelHideSpecialFormat.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // `View.setContentDescription` exists from API level 4 onward, so the call is guarded
            // by the build SDK level.
            if (getBuildSdkInt() >= 4) {
                    this.icon.setContentDescription(modelSpecialFormalGetValue);
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The image is set first and the visibility from hide-icon afterwards. Both write to
            // the same `icon` view.
            app.records.binding.ViewBindingsKt.bindImageResourceOrHide(this.icon, modelIconFormat);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // `bindVisibility` receives the `LiveData` objects, not the integers read from them.
            app.records.binding.ViewBindingsKt.bindVisibility(this.icon, modelHideSpecialFormat);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            app.records.binding.ViewBindingsKt.bindVisibility(this.title, modelHideRecordTitle);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Example: a title change sets 0x2. Only the 0x32 blocks run, so the title text is
            // read and set while its visibility stays untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitleGetValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 5 is routed to `setModel`. Any other id returns false.
        if (5 == variableId) {
            setModel((ItemRecordListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
